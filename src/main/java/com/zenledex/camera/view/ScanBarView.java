/*
 * Draws a thin bar that moves from the top of the view to the bottom every two seconds, in a loop.
 * startScanAnimator and stopScanAnimator, called by the camera view, show and hide the bar
 * together with its motion.
 */
package com.zenledex.camera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan line: a bar sweeping down over the scan frame while the camera scans.
 */
public class ScanBarView extends View implements ScanBarCallBack {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Progress runs from 0 at the top to 1 at the bottom of the view.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float progress = 0f;

    public ScanBarView(Context context) {
        this(context, null);
    }

    public ScanBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#5EA1FF"));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        // Stays hidden until the camera view calls in after the camera opens.
        setVisibility(INVISIBLE);
    }

    @Override
    public void cameraStartLaterInit() {
        setVisibility(VISIBLE);
    }

    @Override
    public void startScanAnimator() {
        setVisibility(VISIBLE);
        // The guard stops a repeated start from sending the bar back to the top.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stopScanAnimator() {
        animator.cancel();
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float thickness = 2 * getResources().getDisplayMetrics().density;
        // Subtracting the thickness keeps the bar inside the view at progress 1. At height 600
        // with a 6 px bar at density 3, progress 0.5 gives y = 297.
        float y = progress * (getHeight() - thickness);
        canvas.drawRect(0, y, getWidth(), y + thickness, paint);
    }
}
