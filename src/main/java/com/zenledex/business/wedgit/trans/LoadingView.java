/*
 * Draws a 270-degree arc whose start angle follows a looping ValueAnimator, so the gap goes round
 * once per second. Each animation frame stores the angle and invalidates the view, and onDraw
 * paints from that stored value. Detaching from the window cancels the loop.
 */
package com.zenledex.business.wedgit.trans;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A turning arc shown while the QR code is being made; start() spins it, stop() halts it.
 */
public class LoadingView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    /**
     * The animated value is the arc's start angle in degrees, and 0 to 360 is one full turn, so
     * each repeat joins the last without a jump.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    public float angle = 0f;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#206CFF"));
        // Three density-independent pixels, for example 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void start() {
        // Without the isStarted guard, a second start() would jump the arc back to 0 in mid-turn.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the whole stroke inside the view; with a 9
        // px stroke the rect runs from 4.5 to width minus 4.5.
        float half = paint.getStrokeWidth() / 2;
        arcRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(arcRect, angle, 270f, false, paint);
    }
}
