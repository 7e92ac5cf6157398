/*
 * An AppCompatImageView that hands its rounding settings to a RoundImageViewDelegate created in
 * the constructor. Once it has a size, it can re-measure itself as a square. Each layout either
 * sets the corner radius to half the height or calls the delegate's setBgSelector.
 */
package com.zenledex.business.wedgit.iamge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

  public final RoundImageViewDelegate delegate;

  public RoundImageView(Context context) {
    this(context, null);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    delegate = new RoundImageViewDelegate(this, context, attrs);
  }

  public RoundImageViewDelegate getDelegate() {
    return delegate;
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // 未要求宽高相等或尚未有尺寸时走原来的逻辑
    if (!delegate.isWidthHeightEqual() || getWidth() <= 0 || getHeight() <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // 要求宽高相等时，按宽高最大值精确测量
    final int widthSize = Math.max(getWidth(), getHeight());
    // Both specs use the larger current side, so a view laid out at 120x80 is next measured as
    // exactly 120x120. On the first pass getWidth() is still 0, so the square only applies from a
    // later measure.
    final int sizeSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
    super.onMeasure(sizeSpec, sizeSpec);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (delegate.isRadiusHalfHeight()) {
      // Integer division: a height of 101 gives a radius of 50.
      delegate.setCornerRadius(getHeight() / 2);
    } else {
      delegate.setBgSelector();
    }
  }


}
