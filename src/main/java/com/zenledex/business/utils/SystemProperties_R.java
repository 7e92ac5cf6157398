/*
 * Reads system properties by reflecting on android.os.SystemProperties and caches the two get
 * methods in static fields on first use. Every failure is logged as a warning and falls back: the
 * one-argument get returns "", the two-argument get returns the caller's default.
 */
package com.zenledex.business.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public class SystemProperties_R {

    /**
     * Null when the class cannot be loaded; later method lookups then throw, are caught and take
     * their fallback.
     */
    public static Class<?> SystemProperties_Class;
    public static Method getMethod;
    public static Method getWithDefaultMethod;

    static {
        try {
            SystemProperties_Class = Class.forName("android.os.SystemProperties");
        } catch (Exception e) {
            Log.w("SystemProperties_R", "", e);
        }
    }

    public static String get(String key) {
        // The lookup is lazy and not synchronized; two threads may both look the method up, which
        // only repeats the work.
        if (getMethod == null) {
            try {
                getMethod = SystemProperties_Class.getDeclaredMethod("get", String.class);
            } catch (Exception e) {
                Log.w("SystemProperties_R", "", e);
            }
        }
        String retVal = "";
        try {
            retVal = (String) getMethod.invoke(null, key);
        } catch (Exception e) {
            Log.w("SystemProperties_R", "", e);
        }
        return retVal;
    }

    public static String get(String key, String defaultValue) {
        if (getWithDefaultMethod == null) {
            try {
                getWithDefaultMethod = SystemProperties_Class.getDeclaredMethod("get", String.class, String.class);
            } catch (Exception e) {
                Log.w("SystemProperties_R", "", e);
            }
        }
        String retVal = defaultValue;
        try {
            retVal = (String) getWithDefaultMethod.invoke(null, key, defaultValue);
        } catch (Exception e) {
            Log.w("SystemProperties_R", "", e);
        }
        return retVal;
    }

    /**
     * Calls both forms once and discards their results.
     */
    public static void doTest(Activity activity) {
        get("Browser");
        get("Browser", "Browser2");
    }

}
