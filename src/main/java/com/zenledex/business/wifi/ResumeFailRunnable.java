/*
 * Reports RESULT_REQUEST_FAIL to ApConnectQ's current listener when run. WatchActivityCallbacks
 * posts it 500 ms after a watched activity resumes. It does nothing if stop has already cleared
 * the listener, and stop also removes any pending post.
 */
package com.zenledex.business.wifi;

import com.zenledex.business.utils.WiFiLog;

public class ResumeFailRunnable implements Runnable {
    public final WatchActivityCallbacks callbacks;

    public ResumeFailRunnable(WatchActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void run() {
        WiFiLog.getInstance().d(ApConnectQ.getTag(callbacks.apConnectQ), "watchActivity onActivityResumed");
        WifiConnection.Listener currentListener = ApConnectQ.getListener(callbacks.apConnectQ);
        if (currentListener != null) {
            currentListener.onFail(XsWifiConfig.RESULT_REQUEST_FAIL);
        }
    }
}
