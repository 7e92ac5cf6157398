/*
 * Callbacks that receive the XToast when it is shown and when it is dismissed.
 */
package com.zenledex.base.util.toast;

import org.jetbrains.annotations.Nullable;

public interface OnToastListener {
    void onShow(@Nullable XToast toast);

    void onDismiss(@Nullable XToast toast);
}
