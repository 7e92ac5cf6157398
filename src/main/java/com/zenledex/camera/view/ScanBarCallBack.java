/*
 * Contract for a scan-line view whose animation the camera can start and stop.
 */
package com.zenledex.camera.view;

public interface ScanBarCallBack extends CameraStarLater {

    /**
     * 开始扫码线动画
     */
    void startScanAnimator();

    /**
     * 停止扫码线动画
     */
    void stopScanAnimator();


}
