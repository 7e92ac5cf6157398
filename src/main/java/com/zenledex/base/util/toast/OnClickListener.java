/*
 * Click callback that receives the XToast and the clicked view, both nullable.
 */
package com.zenledex.base.util.toast;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface OnClickListener<V extends View> {
    void onClick(@Nullable XToast toast, @Nullable V view);
}
