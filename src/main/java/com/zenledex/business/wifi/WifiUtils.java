/*
 * Static helpers for Wi-Fi setup: deciding whether the app falls under the pre-Q or privileged
 * case, building random digit strings, and quoting SSIDs.
 */
package com.zenledex.business.wifi;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Random;

/**
 * wifi util
 *
 */

public class WifiUtils{
    public static final String USER_ICON = "X";

    /**
     * True if any one holds: the device is below Q, the app targets below Q, it is a device or
     * profile owner, or it is a system or updated system app. Only when all of these fail does
     * WifiConnection start a strategy.
     */
    public static  boolean isTargetSdkLessThanQOrPrivileged(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q
                || isDeviceOrProfileOwner(context, context.getPackageName())
                || ((context.getApplicationInfo().flags
                        & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0);
    }
    /**
     * False below M, where looking up DevicePolicyManager by class is not available, and also when
     * the service is missing.
     */
    public static boolean isDeviceOrProfileOwner(Context context, String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        return dpm != null
                && (dpm.isDeviceOwnerApp(packageName) || dpm.isProfileOwnerApp(packageName));
    }


    /**
     * Digits only, drawn with java.util.Random; a length of 4 gives something like "0392".
     */
    public static String getRandom(int length){

        char[] letter = {'0','1','2','3','4','5','6','7','8','9'};

        StringBuffer sbf = new StringBuffer();

        Random random = new Random();

        for(int i = 0;i<length ;i++){
            int index = random.nextInt(letter.length);
            sbf.append(letter[index]);
        }

        return sbf.toString();
    }

    /**
     * Null or empty input gives an empty result, Home comes back wrapped in double quotes, and
     * already-quoted input is returned unchanged. A lone quote character counts as already quoted,
     * because its first and last characters are the same.
     */
    public static String quoteSsid(String ssid){
        if (TextUtils.isEmpty(ssid))
            return "";

        int last = ssid.length() - 1;
        if (last < 0 || ssid.charAt(0) != '"' || ssid.charAt(last) != '"') {
            return "\"" + ssid + "\"";
        }else {
            return ssid;
        }
    }
}
