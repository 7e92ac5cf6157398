/*
 * Sets an activity's status bar through ImmersionBar: either a colour with the content kept below
 * the bar, or a transparent bar with dark or light icons.
 */
package com.zenledex.base.thridlib.statusbarlib

import android.app.Activity
import androidx.annotation.ColorRes
import com.gyf.immersionbar.ImmersionBar

/**
 * Colours an activity's status bar and picks dark or light status bar icons.
 */
class ImmersionBarHelper private constructor(private val activity: Activity) {

    fun init(color: String?) {
        // A null colour falls back to the transparent bar with dark icons.
        if (color == null) defaultInit() else ImmersionBar.with(activity).statusBarColor(color).fitsSystemWindows(true).init()
    }

    /**
     * Uses dark icons by default, which suits light bar colours.
     */
    fun init(@ColorRes color: Int) = init(color, true)

    fun init(@ColorRes color: Int, isDark: Boolean) {
        ImmersionBar.with(activity).statusBarColor(color).statusBarDarkFont(isDark).fitsSystemWindows(true).init()
    }

    fun defaultInit() {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }

    fun defaultInitWhiteFont() {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(false).init()
    }

    companion object {
        fun create(activity: Activity) = ImmersionBarHelper(activity)
    }
}
