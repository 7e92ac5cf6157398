/*
 * Records how a link was set up, defaulting to one-tap, and reports whether it is one-tap or
 * four-code.
 */
package com.zenledex.business.bean.wifi

import com.zenledex.business.wifi.XsWifiConfig

data class WifiLinkTypeModel (var linkType:Int = XsWifiConfig.LINK_TYPE_ONE_TAP) {
    fun isOneTapLinkType(): Boolean {
        return this.linkType == XsWifiConfig.LINK_TYPE_ONE_TAP
    }

    fun isFourCodeLinkType() : Boolean {
        return this.linkType == XsWifiConfig.LINK_TYPE_FOUR_CODE
    }

}
