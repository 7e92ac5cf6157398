/*
 * Carries a status code that defaults to -1, plus an error code and message.
 */
package com.zenledex.business.bean.wifi

data class WifiStatusBean(var status:Int = -1, var errorCode: Int = 0, var errorMsg:String = ""){
}
