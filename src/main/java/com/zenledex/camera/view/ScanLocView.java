/*
 * Draws a dot at the centre of a found code's points, growing from half to full size over 800 ms.
 * It then hides and runs the Runnable passed to toLocation. cameraStartLaterInit cancels a running
 * animation and drops that Runnable, so a reopened camera never receives an old restart.
 */
package com.zenledex.camera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.zenledex.camera.Result;

/**
 * Marks where a code was found with a growing dot, then runs the start Runnable given with it.
 */
public class ScanLocView extends View implements ScanLocViewCallBack {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * centerX and centerY are in this view's coordinates, and scale follows the animator from 0 to
     * 1.
     */
    public float centerX, centerY, scale = 0f;
    public Runnable start;

    public ScanLocView(Context context) {
        this(context, null);
    }

    public ScanLocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#5EA1FF"));
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
            // The end is detected in the update listener at fraction 1. Cancelling stops before
            // that point, so finish is not run.
            if (a.getAnimatedFraction() >= 1f) {
                finish();
            }
        });
        setVisibility(INVISIBLE);
    }

    @Override
    public void cameraStartLaterInit() {
        animator.cancel();
        start = null;
        setVisibility(INVISIBLE);
    }

    @Override
    public void toLocation(Result result, Runnable start) {
        ResultPoint[] points = result.getPoints();
        // When the result has no points, the dot sits at the view centre.
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        if (points != null && points.length > 0) {
            float x = 0, y = 0;
            for (ResultPoint p : points) {
                x += p.getX();
                y += p.getY();
            }
            // The mean of the points: (0,0), (90,0) and (0,90) give (30, 30).
            centerX = x / points.length;
            centerY = y / points.length;
        }
        this.start = start;
        setVisibility(VISIBLE);
        // Cancelling first makes a second toLocation restart the dot from the small size. The
        // earlier Runnable has been replaced and never runs.
        animator.cancel();
        animator.start();
    }

    public void finish() {
        setVisibility(INVISIBLE);
        // start is cleared before it runs, so a repeated update at full fraction can't run it
        // twice.
        Runnable r = start;
        start = null;
        if (r != null) {
            r.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius grows from 6 dp at scale 0 to 12 dp at scale 1; at density 2 and scale 0.5 it
        // is 24 × 0.75 = 18 px.
        float radius = 12 * getResources().getDisplayMetrics().density * (0.5f + scale / 2);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
