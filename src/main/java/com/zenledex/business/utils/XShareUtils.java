package com.zenledex.business.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenledex.trans.R;

/**
 * The app's own network names and install rights.
 */
public class XShareUtils {

    /** Whether a network name (quoted or not) is one the app creates. */
    public static boolean isXshareSsid(Context context, String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        String name = ssid.replace("\"", "");
        return name.startsWith(context.getString(R.string.wifi_ap_prefix))
                || name.startsWith(context.getString(R.string.wifi_ap_prefix_old))
                || name.startsWith(context.getString(R.string.wifi_direct_prefix));
    }

    /** The hotspot password derived from its network name. */
    public static String encodeSsid(String ssid) {
        return MD5Utils.getMD5String(ssid).substring(0, 8);
    }

    /** Whether the app may install packages without asking (a system app's right). */
    public static boolean hasSilenceInstallPerm(Context context) {
        return context.checkSelfPermission("android.permission.INSTALL_PACKAGES") == PackageManager.PERMISSION_GRANTED;
    }
}
