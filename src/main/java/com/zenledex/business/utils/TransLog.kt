/*
 * Provides per-module logging helpers, each with a fixed tag prefix. All of them go through
 * `logDebug`, `logError` or `logWarn`, which print only when `debugEnabled` is true. Caller
 * positions come from a fresh exception's stack trace. The module helpers add the caller tag and
 * then pass the message on, and `logX` adds its own tag too, so each printed line carries two
 * bracketed tags.
 */
package com.zenledex.business.utils

import android.annotation.SuppressLint
import android.util.Log
import com.zenledex.base.TransBaseApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Trans log utils
 */
object TransLog {
    /**
     * Read once when this object is first used, so later changes to the config are not seen.
     */
    private val debugEnabled = TransBaseApplication.transConfig.isDebug

    /**
     * Description Transfer module.
     * @param msg message
     */
    fun transD(msg: String) {
        // Trace for a call from `Foo.bar()`: the inner tag names Foo/bar because index 2 is
        // `transD`'s caller. `logDebug` then prepends an outer tag naming `transD` itself.
        logDebug("XSLOG->TRANS:", "[" + getCallerTag() + "]" + msg)
    }

    /**
     * Description Transfer module.
     * @param msg message
     */
    fun transW(msg: String) {
        logWarn("XSLOG->TRANS:", "[" + getCallerTag() + "]" + msg)
    }

    /**
     * Description Transfer module.
     * @param msg message
     */
    fun transE(msg: String) {
        logError("XSLOG->TRANS:", "[" + getCallerTag() + "}]" + msg)
    }

    /**
     * Description room module.
     * @param msg message
     */
    fun roomE(msg: String) {
        if (debugEnabled) {
            logError("XSLOG ->ROOM:", "[" + getCallerTag() + "}]" + msg)
        }
    }

    /**
     * Description permission(Android) module.
     */
    fun permissionE(msg: String) {
        if (debugEnabled) {
            logError("XSLOG->PERMISSION:", "[" + getCallerTag() + "}]" + msg)
        }
    }

    /**
     * Description Wifi create(Android) module.
     */
    fun wifiCreateD(msg: String) {
        logDebug("XSLOG->WIFI_CREATE:", "[" + getCallerTag() + "]" + msg)
    }

    /**
     * The two-argument overloads append the caller's tag to the log tag and leave the message
     * format unchanged.
     */
    fun wifiCreateD(tag: String, msg: String) {
        logDebug("XSLOG->WIFI_CREATE:->$tag", "[" + getCallerTag() + "]" + msg)
    }

    fun wifiCreateE(msg: String) {
        logError("XSLOG->WIFI_CREATE:", "[" + getCallerTag() + "]" + msg)
    }

    fun wifiCreateE(tag: String, msg: String) {
        logError("XSLOG->WIFI_CREATE:->$tag", "[" + getCallerTag() + "}]" + msg)
    }

    /**
     * Description Wifi connect(Android) module.
     */
    fun wifiConnectD(msg: String) {
        logDebug("XSLOG->CONNECT:", "[" + getCallerTag() + "]" + msg)
    }

    fun wifiConnectD(tag: String, msg: String) {
        logDebug("XSLOG->CONNECT: ->$tag", "[" + getCallerTag() + "]" + msg)
    }

    fun wifiConnectE(msg: String) {
        logError("XSLOG->CONNECT:", "[" + getCallerTag() + "]" + msg)
    }

    fun wifiConnectE(tag: String, msg: String) {
        logError("XSLOGXSLOG->CONNECT: ->" + tag + " :", "[" + getCallerTag() + "]" + msg)
    }

    /**
     * Description Bluetooth feature(Android) module.
     */
    fun bleD(msg: String) {
        logDebug("XSLOG->BLUETOOTH:", "[" + getCallerTag() + "]" + msg)
    }

    fun bleD(tag: String, msg: String) {
        logDebug("XSLOG->BLUETOOTH: ->$tag", "[" + getCallerTag() + "]" + msg)
    }

    fun bleE(msg: String) {
        logError("XSLOG->BLUETOOTH:", "[" + getCallerTag() + "]" + msg)
    }

    fun bleE(tag: String, msg: String) {
        logError("XSLOG->BLUETOOTH: ->$tag", "[" + getCallerTag() + "]" + msg)
    }


    val lineMethod: String
        get() {
            // Index 0 is this getter and 1 is its direct caller, so index 2 describes the caller's
            // caller. `fileName` works the same way, while `funName` and `lineNum` use index 1,
            // the direct caller.
            val traceElement = Exception().stackTrace[2]
            return StringBuffer().append("[").append(traceElement.lineNumber).append(" | ").append(traceElement.methodName).append("]").toString()
        }

    val fileName: String
        get() {
            val ste = Exception().stackTrace[2]
            return ste.fileName
        }

    val funName: String
        get() {
            val ste = Exception().stackTrace[1]
            return ste.methodName
        }

    val lineNum: Int
        get() {
            val ste = Exception().stackTrace[1]
            return ste.lineNumber
        }

    @get:SuppressLint("SimpleDateFormat")
    val time: String
        get() {
            val date = Date()
            // Creates a new formatter on each call, using the default locale and time zone, with
            // millisecond precision.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            return sdf.format(date)
        }

    fun logDebug(tag: String, msg: String) {
        if (debugEnabled) {
            // Skips the stack capture and formatting entirely when debugging is off.
            Log.d(tag, "[" + getCallerTag() + "]" + msg)
        }
    }

    fun logError(tag: String, msg: String) {
        if (debugEnabled) {
            Log.e(tag, "[" + getCallerTag() + "]" + msg)
        }
    }

    fun logWarn(tag: String, msg: String) {
        if (debugEnabled) {
            Log.w(tag, "[" + getCallerTag() + "]" + msg)
        }
    }

    val stepMap = HashMap<String, String>()

    /**
     * Returns a tag shaped like `[File.kt | 42 | method]` for the frame two levels above this
     * call; line numbers depend on debug info being present.
     */
    fun getCallerTag(): String {
        val traceElement = Exception().stackTrace[2]
        return StringBuffer().append("[").append(traceElement.fileName).append(" | ")
            .append(traceElement.lineNumber).append(" | ").append(traceElement.methodName).append("]")
            .toString()
    }
}
