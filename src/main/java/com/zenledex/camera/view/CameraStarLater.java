/*
 * Contract for views that need initialising after the camera starts.
 */
package com.zenledex.camera.view;

public interface CameraStarLater {

    void cameraStartLaterInit();

}
