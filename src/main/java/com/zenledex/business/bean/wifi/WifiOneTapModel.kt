/*
 * Holds one scanned Wi-Fi entry, whether it is the first item, and three Long timing values that
 * default to zero.
 */
package com.zenledex.business.bean.wifi

data class WifiOneTapModel(
    var wifiInfo: WifiInfoModel = WifiInfoModel(),
    var isFirstItem: Boolean = false,
    var deviceFoundTime: Long = 0,            //wifi扫描到wifi item的时间
    var deviceFoundCostTime: Long = 0,        //切换页面后wifi item显示成功的时间
    var deviceClickCostTime: Long = 0         //点击wifi item的时间
)
