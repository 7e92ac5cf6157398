package com.zenledex.base.util

import android.util.Log

/**
 * Debug log of the base module.
 */
object DLog {
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
