/*
 * Opens the camera through the android.hardware.Camera API and picks the largest preview size no
 * wider than MAX_PREVIEW_WIDTH. It turns the preview to suit the display and passes each preview
 * frame to onPreviewFrame, which subclasses implement. The camera can open before or after the
 * surface exists: surfaceReady records whether the SurfaceView's surface is there, openCamera
 * attaches it only then, and surfaceCreated attaches it to a camera that is already open.
 * onCameraOpened and onCameraClosed tell the subclass when the camera and the preview fields can
 * be used.
 */
package com.zenledex.camera.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.zenledex.camera.Utils;
import com.zenledex.camera.view.LifeOwner;

import app.orientation.OrientationTracker;

/**
 * Shows the back camera's preview and hands its frames to onPreviewFrame. The owner drives it:
 * onResume opens the camera (when the camera permission is held), onPause and onDestroy close it.
 */
@SuppressWarnings("deprecation")
public abstract class BaseCameraView extends FrameLayout implements LifeOwner, Camera.PreviewCallback, SurfaceHolder.Callback {
    public static final String TAG = "BaseCameraView";
    /**
     * Preview sizes wider than this are not worth decoding.
     */
    public static final int MAX_PREVIEW_WIDTH = 1920;

    public final SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera reads it to know whether a
     * surface can be attached yet.
     */
    public boolean surfaceReady = false;
    public Camera camera;
    /**
     * openCamera fills these from the size the camera actually accepted, and they keep their last
     * values after closeCamera.
     */
    public int previewWidth, previewHeight, displayDegrees;

    public BaseCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Camera opened and previewing, previewWidth x previewHeight turned by displayDegrees.
     */
    public abstract void onCameraOpened();

    public abstract void onCameraClosed();

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        openCamera();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        closeCamera();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        closeCamera();
    }

    public void openCamera() {
        // Returning while a camera is held makes repeated onResume calls harmless. Without the
        // camera permission nothing opens and onCameraOpened is never called.
        if (camera != null || !Utils.checkPermissionCamera(getContext())) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            if (parameters.getSupportedPreviewSizes() != null) {
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    // Keeps the largest area among sizes at most 1920 wide. From 3840x2160,
                    // 1920x1080 and 1280x720 it keeps 1920x1080, and because the comparison is
                    // strict a tie keeps the earlier size. If every size is wider, best stays null
                    // and the camera keeps its default preview size.
                    if (size.width <= MAX_PREVIEW_WIDTH && (best == null || size.width * size.height > best.width * best.height)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            // The size is read back after setParameters because frames arrive in these dimensions,
            // and the decoder's bounds depend on them.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            displayDegrees = getDisplayDegrees();
            camera.setDisplayOrientation(displayDegrees);
            // The callback is registered before startPreview so that the first frames already
            // reach onPreviewFrame.
            camera.setPreviewCallback(this);
            if (surfaceReady) {
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
            camera.startPreview();
            onCameraOpened();
        } catch (Exception e) {
            Log.e(TAG, "openCamera failed", e);
            // A failure at any step after the open releases the camera through closeCamera, which
            // also calls onCameraClosed.
            closeCamera();
        }
    }

    public void closeCamera() {
        if (camera == null) {
            return;
        }
        try {
            // The callback is cleared before release so that no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {
            Log.e(TAG, "closeCamera failed", e);
        }
        // The field is cleared even when release threw, so the next openCamera starts afresh.
        camera = null;
        onCameraClosed();
    }

    /**
     * How far the back camera's image must turn to stand upright on the current display.
     */
    public int getDisplayDegrees() {
        // When the view is not yet attached, getDisplay returns null and the window manager's
        // default display is used.
        Display display = getDisplay() != null ? getDisplay()
                : ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screen = OrientationTracker.rotationMap.get(display.getRotation(), 0);
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // Reads camera id 0; if the info can't be read, 90 degrees is assumed.
            Camera.getCameraInfo(0, info);
        } catch (Exception e) {
            info.orientation = 90;
        }
        // Adding 360 keeps the result non-negative. With sensor orientation 90, a screen value of
        // 0 gives 90, and a screen value of 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - screen + 360) % 360;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // If the camera opened before the surface existed, the holder is attached here and the
        // preview started again so that it becomes visible.
        surfaceReady = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                Log.e(TAG, "setPreviewDisplay failed", e);
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The camera is left alone here; the flag only stops a later openCamera from attaching a
        // destroyed surface.
        surfaceReady = false;
    }
}
