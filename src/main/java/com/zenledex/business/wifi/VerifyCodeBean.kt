/*
 * Mutable holder with defaults, kept by @Keep from code shrinking.
 */
package com.zenledex.business.wifi

import androidx.annotation.Keep

@Keep
data class VerifyCodeBean(
        var wifiType: Int = -1,
        var userIconIndex: Int = 0,
        var wifiInfo: Int = 0,
        var endChars: String = "-",
        var end5GChars: String = "-",
)
