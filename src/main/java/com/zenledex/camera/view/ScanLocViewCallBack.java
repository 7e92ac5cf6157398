package com.zenledex.camera.view;

import com.zenledex.camera.Result;

/**
 * The caller passes the start Runnable along with each result.
 */
public interface ScanLocViewCallBack extends CameraStarLater {
    /**
     * 根据扫码结果进行定位
     *
     * @param result 扫码结果
     * @param start  开始扫码
     */
    void toLocation(Result result, Runnable start);
}
