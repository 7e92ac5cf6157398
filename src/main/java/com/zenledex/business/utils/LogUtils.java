/*
 * Forwards each call to the android.util.Log method of the same level, with or without a
 * Throwable. Concatenating the tag with an empty string turns a null tag into the text "null"
 * before it reaches Log.
 */
package com.zenledex.business.utils;

import android.util.Log;

public final class LogUtils {

    public static void e(String tag, String msg) {
        Log.e("" + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e("" + tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        Log.w("" + tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w("" + tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i("" + tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i("" + tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        Log.d("" + tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d("" + tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        Log.v("" + tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        Log.v("" + tag, msg, tr);
    }
}
