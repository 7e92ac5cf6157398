/*
 * Recognises a scanned QR text by finding fixed markers in it. When the required markers sit in
 * the right layout, it copies the text between them into the caller's WifiInfoModel and returns
 * true. Each field runs from just after one marker to the start of another, so the order of the
 * markers decides what can be read. Each optional field is parsed in its own try block, so a
 * malformed part leaves that field unchanged and the code is still accepted.
 */
package com.zenledex.business.wifi

import android.util.Log
import com.zenledex.business.bean.wifi.WifiInfoModel

object QrCodeConstance {

    const val TAG = "XSLOG:"
    const val GP_URL = "https://play.google.com/store/apps/details?id=com.example.app&referrer=utm_source%3Dshare_link"
    const val OS_URL = "https://res-pub.example/pub/index.html?appName=xs-adc&type="
    /**
     * The exact number of characters that must sit between ?b= and ?i=, which are read as the
     * client id.
     */
    const val RANDOM_STRING_LENGTH = 8
    const val MESSAGE_SPLIT_PART1 = "?t="
    const val MESSAGE_SPLIT_PART2 = "?b="
    const val MESSAGE_SPLIT_PART3 = "?i="
    const val MESSAGE_SPLIT_PART4 = "?x="
    const val MESSAGE_SPLIT_PART5 = "?c="
    const val MESSAGE_SPLIT_PART6 = "?v="
    const val MESSAGE_SPLIT_PART7 = "?d="
    const val MESSAGE_SPLIT_PART8 = "?s="
    const val CHANNEL_5 = "5G"
    const val CHANNEL_2 = "2.4G"

    /**
     * Parses scanned QR code text into [wifiInfoModel]; returns true if the text is an XShare code.
     */
    fun isXshareCode(text: String, wifiInfoModel: WifiInfoModel): Boolean {
        Log.e("isXshareCode", "Scan Result length:" + text.length)

        // indexOf gives the first occurrence of each marker, or -1 when the marker is absent.
        val startIndexPart1 = text.indexOf(MESSAGE_SPLIT_PART1)//T start
        val startIndexPart2 = text.indexOf(MESSAGE_SPLIT_PART2)//b start
        val startIndexPart3 = text.indexOf(MESSAGE_SPLIT_PART3)//i start(SSID)
        val startIndexPart4 = text.indexOf(MESSAGE_SPLIT_PART4)//x start(pass)
        val startIndexPart5 = text.indexOf(MESSAGE_SPLIT_PART5)//c start(Channel)
        val startIndexPart6 = text.indexOf(MESSAGE_SPLIT_PART6)//v start(versionCode)
        val startIndexPart7 = text.indexOf(MESSAGE_SPLIT_PART7)//d start(userName)
        val startIndexPart8 = text.indexOf(MESSAGE_SPLIT_PART8)//s start(device 5G)
        // Requires ?t=, ?b= and ?i=, with ?i= exactly 11 characters after ?b= and any ?x= after
        // ?i=. For example, in ?t=1?b=ABCDEFGH?i=Net?x=pw, ?b= is at 4 and ?i= is at 15.
        if (
                startIndexPart1 > -1 &&
                startIndexPart2 > -1 &&
                startIndexPart3 > -1 &&
                startIndexPart3 - startIndexPart2 == (MESSAGE_SPLIT_PART2.length + RANDOM_STRING_LENGTH) &&
                (startIndexPart4 == -1 || startIndexPart4 >= startIndexPart3 + MESSAGE_SPLIT_PART3.length)
        ) {
            // In that example the SSID is Net, indexes 18 to 21; without ?x= it runs to the end of
            // the text.
            val ssid = if (startIndexPart4 > -1) {
                text.substring(
                        startIndexPart3 + MESSAGE_SPLIT_PART3.length,
                        startIndexPart4
                )
            } else {
                text.substring(startIndexPart3 + MESSAGE_SPLIT_PART3.length)
            }
            val randomString = text.substring(
                    startIndexPart2 + MESSAGE_SPLIT_PART2.length,
                    startIndexPart3
            )

            Log.d(TAG, "scan ssid:$ssid")
            Log.d(TAG, "scan randomString:$randomString")
            wifiInfoModel.apply {
                this.wifiSsid = ssid
                this.clientId = randomString
                // The password is everything after ?x=, so it must come last; with no ?x= it is
                // reset to empty.
                if (startIndexPart4 > -1) {
                    wifiPwd = text.substring(startIndexPart4 + MESSAGE_SPLIT_PART4.length)
                } else {
                    wifiPwd = ""
                }
                // The channel text lies between ?c= and ?t=, and only exactly 5G sets isUse5G
                // true. If ?t= precedes ?c=, substring throws and isUse5G keeps its earlier value.
                if (startIndexPart5 > -1) {
                    try {
                        val use5G = text.substring(
                                startIndexPart5 + MESSAGE_SPLIT_PART5.length,
                                startIndexPart1
                        )
                        this.isUse5G = CHANNEL_5 == use5G
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A missing or earlier ?c=, or text that is not a number, throws here and leaves
                // versionCode unchanged.
                if (startIndexPart6 > -1) {
                    try {
                        val versionCode = text.substring(
                                startIndexPart6 + MESSAGE_SPLIT_PART6.length,
                                startIndexPart5
                        )
                        this.versionCode = versionCode.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (startIndexPart7 > -1 && startIndexPart6 > -1) {
                    try {
                        userName = text.substring(
                                startIndexPart7 + MESSAGE_SPLIT_PART7.length,
                                startIndexPart6
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Compares the text from ?s= to ?d= with 5G. If ?d= is absent or earlier, the
                // catch leaves device5G unchanged.
                if (startIndexPart8 > -1 && startIndexPart8 > -1) {
                    try {
                        device5G = CHANNEL_5 == text.substring(
                                startIndexPart8 + MESSAGE_SPLIT_PART8.length,
                                startIndexPart7
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            Log.d(TAG, "scan ssid:$ssid")
            return true
        }
        return false
    }

}
