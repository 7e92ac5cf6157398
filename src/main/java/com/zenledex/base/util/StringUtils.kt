package com.zenledex.base.util

import androidx.annotation.StringRes
import com.zenledex.base.TransBaseApplication

/**
 * Strings from the app's resources, for code that holds no context.
 */
object StringUtils {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = TransBaseApplication.CONTEXT.getString(resId)
}
