/*
 * Holds the settings for a hotspot link and derives them from a four-digit short code made of a
 * channel digit, an avatar digit and two random digits. The sender calls initSenderCreateModel to
 * pick those digits. The receiver calls initReceiverConnectModel with the code it was given. Both
 * sides pass the digits through the same suffix builders, so they compute the same SSID, and from
 * its MD5 the same eight-character password. createTransferQrStr packs the fields into a QR
 * string, and getReportForm maps the link type to a label.
 */
package com.zenledex.business.bean.wifi

import android.text.TextUtils
import android.util.Log
import com.zenledex.base.TransBaseApplication
import com.zenledex.business.utils.ApkUtils
import com.zenledex.business.utils.MD5Utils
import com.zenledex.business.utils.RandomUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.business.utils.UserUtils
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.business.wifi.XsWifiConfig
import com.zenledex.wifi.WifiCreateManager
import java.util.Random

data class WifiInfoModel(
    var wifiType: Int = 0,
    //热点名称
    var wifiSsid: String = "",
    //热点密码
    var wifiPwd: String = "",
    //热点服务器IP地址
    var wifiIp: String = "",
    //热点服务器端口
    var wifiPort: Int = 6688,
    //是否使用5G频段创建
    var isUse5G: Boolean = false,
    //手机是否支持5G频段
    var device5G: Boolean = false,
    //发送端用户昵称
    var userName: String = "",
    //四位短码首位，>=5 表示5G
    var wifiChannelCode: Int = 0,
    //用户头像序号
    var userIconIndex: Int = 0,
    //0-99随机数
    var randomInfo: Int = 0,
    //版本号
    var versionCode: Int = 0,
    //是否是发送热点
    var isSender: Boolean = false,
    //链接类型
    var linkType: Int = 0,
    //被分享者clientId
    var clientId: String = RandomUtils.getRandomString(8)
) {

    val TAG = WifiInfoModel::class.java.simpleName

    //若4位数,第一位与应用选择的5g还是2.4g对应，5-9编码5G，0-4编码2.4G
    //第二位与应用头像对应
    //第三、四为0－99的随机数

    private val DIGITS = "1234567890"
    /**
     * Suffix letters are picked by index modulo this length of 26, so any non-negative number maps
     * to a letter.
     */
    private val LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"


    /**
     * Builds a dash, then the letter at index modulo 26, then the avatar index; randomInfo 42 with
     * icon 3 gives "-Q3".
     */
    private fun buildShortSuffix(index: Int): String {
        return "-" + LETTERS[index % LETTERS.length] + userIconIndex
    }

    private fun buildCodeSuffix(wifiChannelCode: Int, index1: Int, index2: Int): String {
        // Packs the three values into the same number that getFourCode returns; for example, 6, 3
        // and 42 give 6342.
        val mixNum = wifiChannelCode * 1000 + index1 * 100 + index2

        // Takes the letters at mixNum times 1, 2, 3 and 5, each modulo 26, then the digit at
        // index2 times 7 modulo 10; 6342 with index2 42 gives "-YWUQ5".
        return "-" + LETTERS[mixNum % LETTERS.length] +
                LETTERS[mixNum * 2 % LETTERS.length] +
                LETTERS[mixNum * 3 % LETTERS.length] +
                LETTERS[mixNum * 5 % LETTERS.length] +
                DIGITS[index2 * 7 % DIGITS.length]
    }

    private fun parseCodeDigit(code: String): Int {
        return try {
            Integer.parseInt(code)
        } catch (e: Exception) {
            TransLog.wifiConnectE("初始化四位短码异常 code = $code")
            // A non-numeric piece counts as 0 instead of failing the whole code.
            0
        }
    }

    private fun randomChannel(use5G: Boolean): Int {
        // A digit of 0–4 marks 2.4G and 5–9 marks 5G, matching the first short-code digit.
        val nextInt = Random().nextInt(5)
        return if (use5G) {
            nextInt + 5
        } else {
            nextInt
        }
    }


    fun createTransferQrStr(): String {
        Log.e("XSLOG :", "initQrString: SSID=$wifiSsid")


        val qrString = StringBuilder()
        qrString.append("https://play.google.com/store/apps/details?id=com.infinix.xshare&referrer=utm_source%3Dshare_link")
        qrString.append("gp")


        qrString.append("&")

        // The s value reflects whether this device supports 5G, while c below reflects whether the
        // hotspot uses 5G.
        if (XSWiFiManager.getInstance().isSupport5G) {
            qrString.append("?s=").append("5G")
        } else {
            qrString.append("?s=").append("2.4G")
        }

        qrString.append("?d=").append(UserUtils.userName)
        qrString.append("?v=").append(versionCode)

        if (isUse5G) {
            qrString.append("?c=").append("5G")
        } else {
            qrString.append("?c=").append("2.4G")
        }
        qrString.append("?t=").append(ApkUtils.getVersionCode(TransBaseApplication.getContext()))
            .append("?b=").append(clientId)
            .append("?i=").append(wifiSsid)
        // The password parameter is left out when the password is empty.
        if (!TextUtils.isEmpty(wifiPwd)) {
            qrString.append("?x=").append(wifiPwd)
        }
        return qrString.toString()
    }

    fun checkCreate5GWifiHot(): Boolean {
        return device5G && isUse5G
    }

    /**
     * 二维码的编号组合
     * c 是否创建的5G
     * i 头像序号
     * random随机数
     */
    fun getFourCode(): Int {
        // The icon index must stay within 0–9 and the random value within 0–99, or the digits
        // overlap; channel 6, icon 3 and random 42 give 6342.
        return wifiChannelCode * 1000 + userIconIndex * 100 + randomInfo
    }


    //创建SSID
    fun createSenderWifiSSid(): String {
        // Only a model set up by initSenderCreateModel passes this check.
        if (!isSender) {
            throw  RuntimeException("the device isn‘t sender")
        }
        val twoLetter = buildShortSuffix(randomInfo)
        val endLetter = buildCodeSuffix(wifiChannelCode, userIconIndex, randomInfo)

        Log.d(TAG, "wifiType = " + wifiType + "  twoLetter = " + twoLetter + "  endLetter = " + endLetter)
        // The -5G marker depends only on the channel digit, so the SSID carries the band to the
        // receiver.
        return if (wifiChannelCode < 5) {
            "DIRECT$twoLetter-XSHARE$endLetter"
        } else {
            "DIRECT$twoLetter-XSHARE-5G$endLetter"
        }
    }


    //enter code need reveiver create ssid
    fun createReceiver5GWifiSSid(): String {
        if (isSender || !device5G) {
            throw RuntimeException("the device isn‘t receiver or the receiver is 2.4G phone")
        }

        val twoLetter = buildShortSuffix(randomInfo)
        val endLetter = buildCodeSuffix(wifiChannelCode, userIconIndex, randomInfo)
        // Always uses the 5G form, whatever the channel digit is.
        return "DIRECT$twoLetter-XSHARE-5G$endLetter"
    }

    //四位短码初始化连接模式
    fun initReceiverConnectModel(fourCode: String) {
        isSender = false
        // A code shorter than four characters makes substring throw, and characters after the
        // fourth are ignored.
        val subStr = fourCode.substring(0, 1)
        this.wifiChannelCode = parseCodeDigit(subStr)
        val iconStr = fourCode.substring(1, 2)
        this.userIconIndex = parseCodeDigit(iconStr)
        val subStr2 = fourCode.substring(2, 4)
        this.randomInfo = parseCodeDigit(subStr2)

        val twoLetter = buildShortSuffix(this.randomInfo)
        val endLetter = buildCodeSuffix(wifiChannelCode, userIconIndex, this.randomInfo)

        this.wifiSsid = if (this.wifiChannelCode < 5) {
            "DIRECT$twoLetter-XSHARE$endLetter"
        } else {
            "DIRECT$twoLetter-XSHARE-5G$endLetter"
        }
        this.device5G = XSWiFiManager.getInstance().isSupport5G
        // Uses the same MD5 rule as the sender, so the code alone is enough to derive the
        // password.
        this.wifiPwd = MD5Utils.getMD5String(this.wifiSsid).substring(0, 8)
        // The band comes from the code digit, not from this device's support stored just above.
        this.isUse5G = this.wifiChannelCode >= 5
    }

    fun initSenderCreateModel(use5G: Boolean) {
        // Must be set before createSenderWifiSSid, which throws for a model that is not a sender.
        this.isSender = true
        this.device5G = WifiCreateManager.isDeviceSupport5G
        this.isUse5G = use5G
        val create5G = device5G && use5G
        // The band digit follows create5G, so a 5G request on a device without 5G gets a 2.4G
        // digit while isUse5G stays true.
        this.wifiChannelCode = randomChannel(create5G)
        this.userIconIndex = TransBaseApplication.transConfig.userAvatarIndex
        this.randomInfo = Random().nextInt(100)
        // The channel, icon and random values must be assigned before this call, because the SSID
        // is built from them.
        this.wifiSsid = createSenderWifiSSid()
        this.wifiPwd = MD5Utils.getMD5String(this.wifiSsid).substring(0, 8)
        this.versionCode = 325001
    }

    fun getReportForm(): String {
        var result = ""
        when (linkType) {
            XsWifiConfig.LINK_TYPE_ONE_TAP -> {
                result = "avatar"
            }
            XsWifiConfig.LINK_TYPE_FOUR_CODE -> {
                result = "number"
            }
            XsWifiConfig.LINK_TYPE_SCAN -> {
                result = "qr_code"
            }

        }
        // Any link type other than the three listed gives an empty string.
        return result
    }

}
