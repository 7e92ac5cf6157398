/*
 * Reports the screen rotation in degrees through onDegreesChanged. start stores the display,
 * enables the sensor listener and reports the current rotation at once; each later sensor event
 * rereads the display rotation and reports it only when it differs from the last one seen. stop
 * disables the listener and clears the display, after which events are ignored.
 */
package app.orientation;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * 记录当前屏幕旋转角度
 */
public abstract class OrientationTracker {

    public final OrientationEventListener listener;

    public int currentDegrees = 0;

    public Display display;

    /**
     * Maps Surface rotation constants to degrees; lookups of an unknown key fall back to 0.
     */
    public static final SparseIntArray rotationMap = new SparseIntArray();

    static {
        rotationMap.put(Surface.ROTATION_0, 0);
        rotationMap.put(Surface.ROTATION_90, 90);
        rotationMap.put(Surface.ROTATION_180, 180);
        rotationMap.put(Surface.ROTATION_270, 270);
    }

    public OrientationTracker(Context context) {
        listener = new OrientationEventListener(context) {

            // Starts at -1, so the first event after start reports again even if the rotation
            // matches.
            public int lastRotation = -1;

            @Override
            public void onOrientationChanged(int o) {
                if (o == ORIENTATION_UNKNOWN || display == null) {
                    return;
                }
                int rotation = display.getRotation();
                if (lastRotation != rotation) {
                    lastRotation = rotation;
                    setCurrentDegrees(rotationMap.get(lastRotation, 0));
                }
            }
        };
    }

    public void start(Display display) {
        this.display = display;
        listener.enable();
        setCurrentDegrees(rotationMap.get(display.getRotation(), 0));
    }

    public void stop() {
        listener.disable();
        display = null;
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    public void setCurrentDegrees(int currentDegrees) {
        this.currentDegrees = currentDegrees;
        onDegreesChanged(currentDegrees);
    }

    public abstract void onDegreesChanged(int degrees);

}
