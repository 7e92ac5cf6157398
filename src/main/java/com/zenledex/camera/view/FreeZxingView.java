/*
 * Decodes QR codes from preview frames one at a time. onPreviewFrame takes the scan region, which
 * flows from provideParseRectView through ScanHelper into Config.scanRect, and submits a decode to
 * a single-thread executor while parsing is false; executorEnd clears parsing so the next frame
 * can go in. Results come back through the main-thread handler to onParseResult. That method
 * pauses scanning, hands a Result with the last located points to resultBack, and resumes through
 * the location view or after 1000 ms. onCreate must run before anything is decoded, since it makes
 * the executor, and onDestroy shuts it down.
 */
package com.zenledex.camera.view;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;
import com.zenledex.camera.Config;
import com.zenledex.camera.ExecutorEnd;
import com.zenledex.camera.Result;
import com.zenledex.camera.TypeRunnable;
import com.zenledex.camera.able.XQRScanAble;
import com.zenledex.camera.able.XQRScanZoomAble;
import com.zenledex.camera.helper.ScanHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A camera view that decodes QR codes from its preview, in the region under provideParseRectView,
 * one frame at a time on its own thread. The overlay layout (provideFloorView) lies over the
 * preview. A found code goes to resultBack; scanning starts again once the location view is done
 * (or after a second without one), unless the camera was closed meanwhile.
 */
@SuppressWarnings("deprecation")
public abstract class FreeZxingView extends com.zenledex.camera.cameraview.BaseCameraView implements FreeInterface, ExecutorEnd {

    /**
     * Message codes sent by the scan able: MSG_RESULT carries a zxing Result, MSG_ZOOM the zoom
     * share as a String, and MSG_POINTS a ResultPoint array.
     */
    public static final int MSG_RESULT = 1;
    public static final int MSG_ZOOM = 2;
    public static final int MSG_POINTS = 3;

    /**
     * Bound to the main looper, so onParseResult, locPoints and zoom submission run on the UI
     * thread whichever thread sent the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_RESULT:
                    onParseResult((com.google.zxing.Result) msg.obj);
                    break;
                case MSG_ZOOM:
                    // The zoom is parsed from text here. The zoom task then queues behind any
                    // pending decode on the same single-thread executor.
                    float zoom = Float.parseFloat((String) msg.obj);
                    if (executor != null && !executor.isShutdown()) {
                        executor.execute(new TypeRunnable(TypeRunnable.ZOOM, FreeZxingView.this, () -> applyZoom(zoom)));
                    }
                    break;
                case MSG_POINTS:
                    locPoints = (ResultPoint[]) msg.obj;
                    break;
            }
        }
    };
    /**
     * Built on the same handler, so its sendMessage calls arrive in handleMessage above.
     */
    public final XQRScanAble scanAble = new XQRScanZoomAble(handler);
    public ExecutorService executor;
    /**
     * parseEnabled says whether results may be taken, and parsing says a decode is queued or
     * running. Both are volatile because the camera callback thread, the executor thread and the
     * main thread all touch them.
     */
    public volatile boolean parseEnabled = false;
    public volatile boolean parsing = false;
    public ResultPoint[] locPoints;

    public FreeZxingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(provideFloorView(), this, true);
    }

    public abstract void resultBack(Result result);

    /**
     * The overlay layout laid over the preview.
     */
    public abstract int provideFloorView();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // A live executor is reused, and one shut down by an earlier onDestroy is replaced.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Delayed restarts and queued messages are dropped before the executor stops, so nothing
        // resumes scanning after destroy.
        handler.removeCallbacksAndMessages(null);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    @Override
    public void onCameraOpened() {
        // Each time the camera opens, the shared zoom share goes back to 0 and points left from
        // the previous session are cleared.
        Config.currentZoom = 0;
        locPoints = null;
        parseEnabled = true;
        ScanBarCallBack bar = provideScanBarView();
        if (bar != null) {
            bar.cameraStartLaterInit();
            bar.startScanAnimator();
        }
        ScanLocViewCallBack loc = provideLocView();
        if (loc != null) {
            loc.cameraStartLaterInit();
        }
        ScanLightViewCallBack light = provideLightView();
        if (light != null) {
            light.cameraStartLaterInit();
            // The light view switches the torch through setTorch, which ignores failures from a
            // missing flash or a closed camera.
            light.regLightOperator(() -> setTorch(true), () -> setTorch(false));
        }
    }

    @Override
    public void onCameraClosed() {
        // With parseEnabled false, onPreviewFrame drops frames and onParseResult ignores results
        // still queued in the handler.
        parseEnabled = false;
        ScanBarCallBack bar = provideScanBarView();
        if (bar != null) {
            bar.stopScanAnimator();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are skipped while a decode is in flight, so at most one is processed at a time. A
        // buffer shorter than the luminance plane is skipped too; 1920x1080 needs at least
        // 2,073,600 bytes.
        if (!parseEnabled || parsing || executor == null || executor.isShutdown()
                || data == null || data.length < previewWidth * previewHeight) {
            return;
        }
        // The rect is copied and the size captured here, so later changes to Config.scanRect or
        // the preview size can't alter the region this task decodes.
        updateScanRect();
        Rect r = new Rect(Config.scanRect.rect);
        int width = previewWidth, height = previewHeight;
        // parsing is set before submission so that frames arriving before the task starts are
        // dropped.
        parsing = true;
        executor.execute(new TypeRunnable(TypeRunnable.SCAN, this, () -> {
            PlanarYUVLuminanceSource src = new PlanarYUVLuminanceSource(data, width, height,
                    r.left, r.top, r.width(), r.height(), false);
            // parseEnabled is read again on the executor thread; if scanning stopped meanwhile,
            // needParseDeploy skips decoding and leaves result null.
            scanAble.needParseDeploy(src, parseEnabled);
            if (scanAble.result != null) {
                scanAble.sendMessage(MSG_RESULT, scanAble.result);
            }
        }));
    }

    @Override
    public void executorEnd(TypeRunnable typeRunnable) {
        // Only SCAN tasks clear parsing, so a zoom task that finishes can't let a new frame in
        // while a decode is still queued.
        if (typeRunnable.type == TypeRunnable.SCAN) {
            parsing = false;
        }
    }

    /**
     * Config.scanRect follows the preview and the parse view; without a laid-out parse view the
     * whole frame is decoded.
     */
    public void updateScanRect() {
        Config.ScanRect s = Config.scanRect;
        s.frameWidth = previewWidth;
        s.frameHeight = previewHeight;
        s.degrees = displayDegrees;
        s.viewWidth = getWidth();
        s.viewHeight = getHeight();
        View rectView = provideParseRectView();
        // With no parse view, an unlaid-out one, or a zero-sized scan view, the whole frame
        // becomes the decoded region.
        if (rectView == null || rectView.getWidth() == 0 || getWidth() == 0 || getHeight() == 0) {
            s.rect.set(0, 0, previewWidth, previewHeight);
            return;
        }
        int[] at = new int[2], mine = new int[2];
        rectView.getLocationInWindow(at);
        getLocationInWindow(mine);
        // Both locations are window coordinates, so their difference places the parse view inside
        // this view, which is the space ScanHelper.setFrameRect expects.
        int left = at[0] - mine[0], top = at[1] - mine[1];
        ScanHelper.setFrameRect(new Rect(left, top, left + rectView.getWidth(), top + rectView.getHeight()));
    }

    public void onParseResult(com.google.zxing.Result found) {
        // Drops any further result from a decode that finished after the first result paused
        // scanning.
        if (!parseEnabled) {
            return;
        }
        parseEnabled = false;
        // locPoints holds the last points received through MSG_POINTS and may be null. It is
        // cleared so that the next result doesn't reuse it.
        Result result = new Result(found.getText(), locPoints);
        locPoints = null;
        ScanBarCallBack bar = provideScanBarView();
        if (bar != null) {
            bar.stopScanAnimator();
        }
        // The restart checks its conditions when it runs, so it does nothing once the camera has
        // closed or after onCameraOpened has already re-enabled scanning.
        Runnable start = () -> {
            if (camera != null && !parseEnabled) {
                parseEnabled = true;
                if (bar != null) {
                    bar.startScanAnimator();
                }
            }
        };
        resultBack(result);
        ScanLocViewCallBack loc = provideLocView();
        if (loc != null) {
            loc.toLocation(result, start);
        } else {
            // Without a location view, scanning resumes 1000 ms after the result.
            handler.postDelayed(start, 1000);
        }
    }

    public void applyZoom(float zoom) {
        // camera is read once because the main thread may null it while this runs on the executor.
        // A null camera throws NullPointerException, which the RuntimeException catch absorbs.
        Camera c = camera;
        try {
            Camera.Parameters parameters = c.getParameters();
            if (parameters.isZoomSupported()) {
                // The share is capped at 1 and scaled to the camera's integer zoom steps; 0.5 with
                // a maximum zoom of 99 gives 49.
                parameters.setZoom((int) (parameters.getMaxZoom() * Math.min(zoom, 1f)));
                c.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // camera closed meanwhile
        }
    }

    public void setTorch(boolean on) {
        try {
            // The catch also covers a null camera, which throws NullPointerException here.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // no camera or no flash
        }
    }
}
