/*
 * Callback that receives the clicked text as a non-null String.
 */
package com.zenledex.base.util.spannable;

import org.jetbrains.annotations.NotNull;

public interface TextClickListener {
    void onTextClick(@NotNull String text);
}
