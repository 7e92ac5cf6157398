/*
 * Extends the parent's scan step for decoded codes that have at least three result points. It
 * sends the rotated points to the view and, at most every 500 ms, adjusts the shared
 * Config.currentZoom from the code's pixel length. The zoom resets to 0 when the code shrinks
 * below 80% of its last length. It rises by 0.07 while the code is shorter than two-thirds of the
 * scan rectangle's preX.
 */
package com.zenledex.camera.able;

import android.os.Handler;

import com.zenledex.camera.Config;
import com.zenledex.camera.helper.ScanHelper;
import com.zenledex.camera.view.FreeZxingView;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;

/**
 * 功能：处理相机焦距
 */
public class XQRScanZoomAble extends XQRScanAble {

    //上一次zoom的时间
    public long lastZoomTime = 0;
    //上一次二维码的长度
    public int lastQrLength = 0;

    public XQRScanZoomAble(Handler handler) {
        super(handler);
    }

    @Override
    public void needParseDeploy(PlanarYUVLuminanceSource src, boolean needParse) {
        super.needParseDeploy(src, needParse);
        // result is filled in by the parent call just above.
        if (result == null) {
            return; //未识别到
        }
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length < 3) {
            return;
        }

        //需要知道三个点的位置
        int qrLenght = ScanHelper.getQrLenght(points);
        // Always true after the check above. The rotated points go out as MSG_POINTS.
        if (points.length >= 3) {
            sendMessage(FreeZxingView.MSG_POINTS, ScanHelper.rotatePoint(points));
        }

        // With a last length of 200, a new length of 150 is below 160 and resets zoom to 0; on the
        // first frame lastQrLength is 0, so only the growth branch can apply.
        if (System.currentTimeMillis() - lastZoomTime < 500) {
            return;
        }
        //根据二维码的实时情况调整zoom,先判断逐渐增大的距离，如果为真，则不去判断二维码的实际大小
        if (qrLenght < lastQrLength * 0.8f) {
            //距离太远了
            Config.currentZoom = 0;
        } else if (qrLenght < Config.scanRect.getPreX() / 3 * 2) {
            // For example, with a preX of 900 the code keeps zooming in by 0.07 per throttled
            // frame until its length reaches 600.
            Config.currentZoom += 0.07;
        }
        // Time and length are recorded even when zoom is unchanged, so the next shrink test
        // compares against this frame.
        lastZoomTime = System.currentTimeMillis();
        lastQrLength = qrLenght;
        // The zoom value is sent as a string in MSG_ZOOM.
        sendMessage(FreeZxingView.MSG_ZOOM, Config.currentZoom + "");
    }
}
