/*
 * Touch callback that receives the XToast, the touched view and the MotionEvent, and returns a
 * boolean.
 */
package com.zenledex.base.util.toast;

import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface OnTouchListener<V extends View> {
    boolean onTouch(@Nullable XToast toast, @Nullable V view, @Nullable MotionEvent event);
}
