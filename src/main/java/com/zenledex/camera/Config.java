package com.zenledex.camera;

import android.graphics.Rect;

/**
 * Scan state shared by the camera view and the scan ables.
 */
public class Config {

    /**
     * Share of the camera's maximum zoom in use, from 0 up to 1.
     */
    public static float currentZoom = 0;

    public static final ScanRect scanRect = new ScanRect();

    /**
     * Where the decoded region sits: rect is in preview-frame pixels (frameWidth x frameHeight, as
     * the sensor delivers them); the frame is shown turned by degrees and stretched over
     * viewWidth x viewHeight.
     */
    public static class ScanRect {
        public final Rect rect = new Rect();
        public int frameWidth, frameHeight, degrees, viewWidth, viewHeight;

        /**
         * Width of the decoded region in frame pixels.
         */
        public int getPreX() {
            return rect.width();
        }
    }
}
