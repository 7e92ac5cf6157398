/*
 * Callback contract for receiving transfer progress, one ProgressBean per call.
 */
package com.zenledex.webserver.interfaces;

import com.yanzhenjie.andserver.bean.ProgressBean;

import org.jetbrains.annotations.NotNull;

public interface TransferProgressListener {
    public void transferProgress(@NotNull ProgressBean progressInfo);
}
