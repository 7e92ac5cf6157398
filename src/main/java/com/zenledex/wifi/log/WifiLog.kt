/*
 * Writes Android log messages for the Wi-Fi module under a shared tag prefix, and offers small
 * helpers that read the call stack and the clock. The two-argument calls label each message with
 * the file, line and method of their caller, found through callerInfo. The three-argument calls
 * take that label from the caller and skip the stack capture.
 */
package com.zenledex.wifi.log

import android.annotation.SuppressLint
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date

object WifiLog {
    /**
     * Fixed at true, so every logging call below writes; it is the one switch that all eight calls
     * check.
     */
    private val enabled: Boolean = true

    fun i(tag: String, msg: String) {
        if (enabled) Log.i("XSLOG :WIFI -> $tag", "[${callerInfo()}]$msg")
    }

    fun e(tag: String, msg: String) {
        if (enabled) Log.e("XSLOG :WIFI -> $tag", "[${callerInfo()}]$msg")
    }

    fun d(tag: String, msg: String) {
        if (enabled) Log.d("XSLOG :WIFI -> $tag", "[${callerInfo()}]$msg")
    }

    fun w(tag: String, msg: String) {
        if (enabled) Log.w("XSLOG :WIFI -> $tag", "[${callerInfo()}]$msg")
    }

    fun i(tag: String, method: String, msg: String) {
        if (enabled) Log.i("XSLOG :WIFI -> $tag", "[$method]$msg")
    }

    fun e(tag: String, method: String, msg: String) {
        if (enabled) Log.e("XSLOG :WIFI -> $tag", "[$method]$msg")
    }

    fun d(tag: String, method: String, msg: String) {
        if (enabled) Log.d("XSLOG :WIFI -> $tag", "[$method]$msg")
    }

    fun w(tag: String, method: String, msg: String) {
        if (enabled) Log.w("XSLOG :WIFI -> $tag", "[$method]$msg")
    }

    /**
     * Frame 0 is this function and frame 1 its caller, so index 2 is the caller's caller, rendered
     * in the form [42 | onCreate].
     */
    fun getLineMethod(): String = with(Exception().stackTrace[2]) {
        StringBuffer().append("[").append(lineNumber).append(" | ").append(methodName).append("]").toString()
    }

    fun getFileName(): String = Exception().stackTrace[2].fileName

    fun getFunName(): String = Exception().stackTrace[1].methodName

    fun getLineNum(): Int = Exception().stackTrace[1].lineNumber

    @SuppressLint("SimpleDateFormat")
    fun getTime(): String {
        val date = Date()
        // A new formatter on each call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared across threads.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date)
    }

    /**
     * Index 2 skips this function and the i/e/d/w wrapper, so the label names the code that asked
     * to log.
     */
    fun callerInfo(): String = with(Exception().stackTrace[2]) {
        StringBuffer().append("[").append(fileName).append(" | ")
            .append(lineNumber).append(" | ").append(methodName).append("]").toString()
    }

}
