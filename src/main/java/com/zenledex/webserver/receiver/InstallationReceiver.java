/*
 * Listens for package-added and package-removed broadcasts and publishes the affected package name
 * through WebServerManager's install state. A broadcast is ignored when it is null, has no action,
 * has another action or carries no data URI.
 */
package com.zenledex.webserver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenledex.business.utils.TransLog;
import com.zenledex.webserver.WebServerManager;

public class InstallationReceiver extends BroadcastReceiver {
    private String apkInstallAction = "android.intent.action.PACKAGE_ADDED";
    private String apkUnInstallAction = "android.intent.action.PACKAGE_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (intent.getAction().equals(apkInstallAction)
                || intent.getAction().equals(apkUnInstallAction)) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }

            // For a package: URI the scheme-specific part is the bare package name.
            String packageName = data.getSchemeSpecificPart();
            TransLog.INSTANCE.transD("InstallationReceiver packageName "+packageName);
            WebServerManager.INSTANCE.getInstallState().postValue(packageName);
        }
    }
}
