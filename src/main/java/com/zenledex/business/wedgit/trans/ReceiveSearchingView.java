/*
 * Draws concentric circles ("waves") that grow out from the view centre while fading. start()
 * posts a runnable that adds a Wave, invalidates and reposts itself every delay ms. onDraw
 * advances each wave from the uptime clock, removes expired ones and keeps invalidating while any
 * remain. Over duration ms a wave's radius grows from 0 to maxRadius and its alpha falls from
 * maxAlpha to 0 along the interpolator. cancel() stops the posting and drops all waves.
 */
package com.zenledex.business.wedgit.trans;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zenledex.trans.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceiveSearchingView extends View {

  public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

  /**
   * 圆心的横坐标
   */
  public int centerX;
  /**
   * 波纹是否执行的标志
   */
  public boolean running;
  /**
   * 添加波纹的任务
   */
  public Runnable waveRunnable;
  /**
   * 波纹的最大半径
   */
  public double maxRadius;
  /**
   * 圆心的纵坐标
   */
  public int centerY;
  public final Paint paint = new Paint();
  /**
   * Touched only on the UI thread, by the posted runnable and onDraw, with the oldest wave first.
   */
  public final List<Wave> waves = new ArrayList<>();
  /**
   * 波纹之间添加的时间间隔
   */
  public long delay;
  /**
   * 波纹的执行时间
   */
  public long duration;
  public int waveColor;
  public Paint.Style waveStyle = Paint.Style.FILL;
  public TimeInterpolator interpolator = DEFAULT_INTERPOLATOR;

  public ReceiveSearchingView(Context context) {
    this(context, null);
  }

  public ReceiveSearchingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ReceiveSearchingView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ReceiveSearchingView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.ReceiveSearchingView);
    // The float attribute is truncated to whole milliseconds. With the defaults of 900 ms between
    // waves and 4000 ms per wave, about four or five waves (4000/900 ≈ 4.4) are visible at once.
    delay = (long) typedArray.getFloat(R.styleable.ReceiveSearchingView_wave_delay, 900);
    waveColor = typedArray.getColor(R.styleable.ReceiveSearchingView_wave_color,
            getResources().getColor(R.color.business_color_1a206cff));
    duration = (long) typedArray.getFloat(R.styleable.ReceiveSearchingView_wave_duration, 4000f);
    if (typedArray.hasValue(R.styleable.ReceiveSearchingView_wave_style)) {
      // valueOf needs an exact enum constant name such as "STROKE"; any other string throws
      // IllegalArgumentException.
      waveStyle = Paint.Style.valueOf(
              typedArray.getString(R.styleable.ReceiveSearchingView_wave_style));
    }
    int resourceId = typedArray.getResourceId(R.styleable.ReceiveSearchingView_wave_interpolator,
            android.R.anim.accelerate_decelerate_interpolator);
    // A resolved id of 0 keeps the current interpolator.
    if (resourceId > 0) {
      setInterpolator(AnimationUtils.loadInterpolator(context, resourceId));
    }
    typedArray.recycle();
  }

  public void setInterpolator(TimeInterpolator interpolator) {
    if (interpolator != null) {
      this.interpolator = interpolator;
    } else {
      // The null fallback keeps Wave.update() from dereferencing a null interpolator.
      this.interpolator = new LinearInterpolator();
    }
  }

  public void setDelay(long delay) {
    this.delay = delay;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // 圆心为View宽高的一半，最大半径取两者较大值
    centerX = getWidth() / 2;
    centerY = getHeight() / 2;
    // A 300x200 view gives a centre of (150,100) and maxRadius 150, so the largest circle reaches
    // the left and right edges.
    maxRadius = Math.max(centerX, centerY);
    paint.setColor(waveColor);
    paint.setStyle(waveStyle);
  }

  public void start() {
    // Without this guard a second self-reposting runnable would double the rate at which waves are
    // added.
    if (running) {
      return;
    }
    running = true;
    waveRunnable = new Runnable() {
      @Override
      public void run() {
        waves.add(new Wave());
        invalidate();
        // Keeps rescheduling itself until cancel() removes the callback.
        postDelayed(this, delay);
      }
    };
    post(waveRunnable);
  }

  public void cancel() {
    running = false;
    // With the list empty, onDraw stops requesting further frames.
    waves.clear();
    removeCallbacks(waveRunnable);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Iterator<Wave> iterator = waves.iterator();
    while (iterator.hasNext()) {
      Wave w = iterator.next();
      // Progress comes from the clock, so wave speed does not depend on frame rate; an expired
      // wave is removed without being drawn.
      w.update();
      if (w.isExpired()) {
        iterator.remove();
      } else {
        paint.setAlpha(w.getAlpha());
        canvas.drawCircle(centerX, centerY, w.getRadius(), paint);
      }
    }
    if (!waves.isEmpty()) {
      invalidate();
    }
  }

  public void setWaveColor(int waveColor) {
    // The paint only picks this up in onLayout, as does setWaveStyle.
    this.waveColor = waveColor;
  }

  public boolean isRunning() {
    return running;
  }

  public void setWaveStyle(Paint.Style style) {
    waveStyle = style;
  }

  public class Wave {

    public float radius = 0;
    /**
     * Alpha is on the 0–255 scale used by Paint.setAlpha.
     */
    public int alpha = 40; // 初始透明度
    public long startTime = 0;
    public boolean isExpired = false;
    public int      maxAlpha = 40;   // 最大透明度

    public float getRadius() {
      return radius;
    }

    public int getAlpha() {
      return alpha;
    }

    public void update() {

      long now = SystemClock.uptimeMillis();
      // The clock starts at the wave's first draw, not at its creation.
      if (startTime == 0) {
        startTime = now;
      }

      // 是否已到期；若到期，将会被自动移除
      if (now - startTime >= duration) {
        isExpired = true;
      }

      float interpolatedTime =
              interpolator.getInterpolation((float)(now - startTime) / duration);
      if (interpolatedTime > 1.0f) {
        interpolatedTime = 1.0f;
      } else if (interpolatedTime < 0f) {
        interpolatedTime = 0f;
      }

      // An interpolated value at either end restarts this wave's clock from now.
      if (interpolatedTime == 0 || interpolatedTime == 1f) {
        startTime = now;
      }
      radius = (float) (maxRadius * interpolatedTime);
      alpha = (int) (maxAlpha * (1 - interpolatedTime));
    }

    public boolean isExpired() {
      return isExpired;
    }

    @Override
    public String toString() {
      return "Circle{" +
              "radius=" + radius +
              ", alpha=" + alpha +
              ", startTime=" + startTime +
              ", isExpired=" + isExpired +
              '}';
    }
  }
}
