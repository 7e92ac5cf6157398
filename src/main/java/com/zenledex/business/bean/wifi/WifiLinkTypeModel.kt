package com.zenledex.business.bean.wifi

data class WifiLinkTypeModel (var linkType:Int = 3) {
    fun isOneTapLinkType(): Boolean {
        return this.linkType == 3
    }

    fun isFourCodeLinkType() : Boolean {
        return this.linkType == 2
    }

}
