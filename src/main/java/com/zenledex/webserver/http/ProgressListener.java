package com.zenledex.webserver.http;

import okhttp3.ResponseBody;

/**
 * progress interface listener.
 *
 */

public interface ProgressListener {
    /**
     * called when the transfer starts.
     * @param body response.
     */
    void onStart(ResponseBody body);

    /**
     * transfer progress
     * @param currentSize writing progress
     * @param totalWriteSize total writing file progress
     */
    void onProgress(long currentSize, long totalWriteSize);
}
