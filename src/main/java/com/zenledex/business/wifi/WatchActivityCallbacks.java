/*
 * Registered by ApConnectQ.connect to follow activity pauses and resumes while a request is
 * pending. A pause of a watched activity sets a flag. The next resume of a watched activity, while
 * a listener is set, posts a ResumeFailRunnable 500 ms later and clears the flag, so each pause
 * leads to at most one failure report.
 */
package com.zenledex.business.wifi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class WatchActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public boolean watchedActivityPaused;
    public final ApConnectQ apConnectQ;

    public WatchActivityCallbacks(ApConnectQ manager) {
        this.apConnectQ = manager;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public void onActivityStarted(Activity activity) {

    }

    public void onActivityResumed(Activity activity) {
        String activityName = activity.getLocalClassName();
        if (watchedActivityPaused && ApConnectQ.getListener(this.apConnectQ) != null && ApConnectQ.checkWatchedActivity(this.apConnectQ, activityName)) {
            // The handler comes from connect; stop unregisters these callbacks when it clears the
            // handler.
            ApConnectQ.getHandler(this.apConnectQ).postDelayed(new ResumeFailRunnable(this), 500);
            watchedActivityPaused = false;
        }
    }

    public void onActivityPaused(Activity activity) {
        String activityName = activity.getLocalClassName();
        if (ApConnectQ.checkWatchedActivity(apConnectQ,activityName)) {
            watchedActivityPaused = true;
        }
    }

    public void onActivityStopped(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onActivityDestroyed(Activity activity) {

    }
}
