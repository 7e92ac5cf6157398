package com.zenledex.base.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zenledex.base.TransBaseApplication

/**
 * Short toasts, shown on the main thread whatever thread asks.
 */
object ToastUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) {
        val appContext = (context ?: TransBaseApplication.CONTEXT).applicationContext
        mainHandler.post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
    }

    /** A debug toast: shown only when the host's config says it is a debug build. */
    @JvmStatic
    fun dShow(context: Context?, msg: CharSequence?) {
        if (TransBaseApplication.transConfig.isDebug) show(context, msg)
    }
}
