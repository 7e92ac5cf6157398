package com.zenledex.base.utilExt

import android.content.Context

/** dp to whole pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
