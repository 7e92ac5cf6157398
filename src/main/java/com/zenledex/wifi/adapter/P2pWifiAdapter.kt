/*
 * Brings up a Wi-Fi Direct group that acts as a hotspot and reports its name, passphrase and LAN
 * IP through the base adapter's successFun, or code 1001 through errorFun. createWifiWithType
 * opens the channel and builds the group: from Android Q it passes a configured name, passphrase
 * and band, and below Q it first renames the device by reflection in setDeviceName. Once a group
 * exists, requestHotspotInfo polls group and connection info until an address starting with
 * 192.168 is found. Failure counters persist on the instance and cap the retries of both stages.
 */
package com.zenledex.wifi.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils

import com.zenledex.base.TransBaseApplication
import com.zenledex.business.utils.MD5Utils
import com.zenledex.business.utils.TransLog
import com.zenledex.business.wifi.XSWiFiManager

import java.net.InetAddress
import java.net.NetworkInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 创建P2P Wifi
 **/
internal class P2pWifiAdapter : WifiCreateAdapter() {


    private val tag = "P2pWifiAdapter"

    //最大重试创建次数
    private val maxRetry = 5

    //创建失败次数
    private var createFailCount = 0

    //创建热点后，获取热点相关信息的失败次数
    private var hotspotInfoFailCount = 0

    //P2P Wifi 管理类
    val wifiP2pManager : WifiP2pManager by lazy {
        // Resolved once, on first access, from the application context; every later call shares
        // this manager instance.
        TransBaseApplication.transBaseApplication
                    .applicationContext.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
    }

    @SuppressLint("MissingPermission")
    override fun createWifiWithType() {
        // Opens a new channel on each attempt, including retries, with callbacks delivered on the
        // main looper; it replaces whatever channel the field held before.
        p2pChannel = wifiP2pManager.initialize(TransBaseApplication.CONTEXT, Looper.getMainLooper(), null)
        //Q设备之前
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            TransLog.wifiCreateD(tag , "Android" + Build.VERSION.SDK_INT + "设备(Q以下)开始创建P2P WIFI热点")
            // Below Q the config builder is not used, so the group name comes from the device name
            // set by reflection; that path makes a single attempt.
            setDeviceName(1)
            return
        }

        var wifiName = wifiInfoModel.wifiSsid
        //GO模式(group owner 群主)
        TransLog.wifiCreateD(tag , "Android" + Build.VERSION.SDK_INT + "设备(Q及其以上)开始创建P2P WIFI热点")
        // The passphrase is the first 8 characters of the MD5 string of the SSID, so the same SSID
        // always yields the same passphrase; if hashing fails it falls back to an empty string.
        var wifiPwd = try {
            MD5Utils.getMD5String(wifiName).substring(0, 8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        TransLog.wifiCreateE(tag , "WIFI 热点密码:******")

        val p2pCreateConfigBuilder = WifiP2pConfig.Builder()
                .setNetworkName(wifiName)
                .setPassphrase(wifiPwd)

        //创建5G WIFI
        if (wifiInfoModel.checkCreate5GWifiHot()) {
            TransLog.wifiCreateE(tag , "WIFI 名称 $wifiName -- 密码:****** -- WIFI 频段 = 5G")
            p2pCreateConfigBuilder.setGroupOperatingBand(WifiP2pConfig.GROUP_OWNER_BAND_5GHZ)
        } else {
            TransLog.wifiCreateE(tag , "WIFI 名称 $wifiName -- 密码:****** -- WIFI 频段 = 2.4G")
            p2pCreateConfigBuilder.setGroupOperatingBand(WifiP2pConfig.GROUP_OWNER_BAND_2GHZ)
        }

        wifiP2pManager.createGroup(p2pChannel!!, p2pCreateConfigBuilder.build(), object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                TransLog.wifiCreateD(tag , "创建群组成功")
                requestHotspotInfo()
            }

            override fun onFailure(errorCode: Int) {
                TransLog.wifiCreateD(tag , "创建群组失败 失败Code = $errorCode")

                // Failure one tears down and restarts Wi-Fi, failures two to five tear down and
                // rebuild directly, and the sixth reports 1001, because the check is
                // createFailCount <= 5.
                createFailCount ++
                if (createFailCount <= maxRetry) {
                    TransLog.wifiCreateD(tag , "重新创建热点 失败次数$createFailCount")
                    releaseWifi()
                    //第一次重试时重启WIFI
                    if (createFailCount <= 1) {
                        restartWifi()
                    } else {
                        createWifiWithType()
                    }
                } else {
                    TransLog.wifiCreateD(tag , "重试次数$createFailCount，判定创建热点失败")
                    errorFun(1001)
                }
            }
        })
    }


    /**
     * 释放P2P WIFI
     */
    override fun releaseWifi() {
        releaseWifiP2P()
    }
    
    /**
     * Removes local services and the group with no result listeners; if either call throws, it
     * returns early and leaves the channel open.
     */
    fun releaseWifiP2P() {
        try {
            TransLog.wifiConnectD("开始释放P2P WIFI")
            wifiP2pManager.clearLocalServices(p2pChannel, null)
            wifiP2pManager.removeGroup(p2pChannel, null)
        } catch (e: Exception) {
            TransLog.wifiConnectE(tag , "释放P2P WIFI异常 = ${e.message}")
            return
        }
        try {
            //Android O 以上释放p2p
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                // Closing is limited to releases above API level O; below that the channel is left
                // as is.
                p2pChannel?.close()
                TransLog.wifiConnectD("开始释放P2P WIFI成功")
            }
        } catch (e: Exception) {
            try {
                TransLog.wifiConnectE(tag , "关闭P2P频段异常 = ${e.message}")
            } catch (e: Exception) {
                TransLog.wifiConnectE(tag , "释放P2P WIFI异常 = ${e.message}")
            }
        }
    }

    /**
     * 需要权限列表，有则创建热点
     */
    override fun providePermissionList(): MutableList<String> =  mutableListOf(
            "TYPE_SETTING" , "WIFI", "GPS",
            "LOCATION" , "TYPE_CLOSE_HOTSPOT",
            "VPN", "TYPE_NET_USB_SHARE"
    )

    /**
     * 获取本机192.168开头的局域网IP，获取不到返回空
     */
    fun getLocalIP() : String {
        try {
            var enumeration = NetworkInterface.getNetworkInterfaces()
            while (enumeration != null && enumeration.hasMoreElements()) {
                val networkInterface = enumeration.nextElement()
                val inetAddress = networkInterface.inetAddresses
                while (inetAddress != null && inetAddress.hasMoreElements()) {
                    val address = inetAddress.nextElement()
                    TransLog.wifiCreateD("getLocalIpAddress","IP:"+address.hostAddress)
                    if (!address.isLoopbackAddress
                            && address.hostAddress.startsWith("192.168")) {
                        return address.hostAddress
                    }
                }
            }
            return ""
        } catch (e: Exception) {
            TransLog.wifiCreateE("getLocalIP", "获取IP异常+${e.message}")
            return ""
        }
    }

    /***
     * 关闭并重新打开WIFI后重新创建热点
     **/
    fun restartWifi() {
        // This local counter shadows the field of the same name and exists only within this
        // restart.
        var retryCount = 0
        GlobalScope.launch(Dispatchers.IO) {
            var rebootSuc = false
            // Wi-Fi is switched off, held off for 500 ms, and switched back on before polling
            // begins.
            XSWiFiManager.getInstance().wifiManager.isWifiEnabled = false
            delay(500)
            XSWiFiManager.getInstance().wifiManager.isWifiEnabled = true
            delay(100)
            // Each pass that is not a re-enable pass waits 200 ms and sets rebootSuc, so the
            // following pass re-enables Wi-Fi and increments the counter. The counter reaches 6
            // after six waits, about 1.2 s, and the group is then rebuilt once Wi-Fi reports
            // enabled.
            while (true) {
                if (rebootSuc) {
                    XSWiFiManager.getInstance().wifiManager.isWifiEnabled = true
                    retryCount ++
                    rebootSuc = false
                    continue
                }
                if (XSWiFiManager.getInstance().wifiManager.isWifiEnabled && retryCount > 5) {
                    TransLog.wifiCreateD(tag , "关闭wifi，重启wifi后重新创建WIFI热点 wifiEnable = ${XSWiFiManager.getInstance().wifiManager.isWifiEnabled}")
                    this@P2pWifiAdapter.createWifiWithType()
                    return@launch
                }
                delay(200)
                rebootSuc = true
            }
        }
    }


    /***
     * 调用这个方法前必须确保 group 已经创建成功
     **/
    @SuppressLint("MissingPermission")
    fun requestHotspotInfo() {
        // After five failed lookups the whole creation is reported as failed with 1001.
        if (hotspotInfoFailCount >= 5) {
            errorFun(1001)
            return
        }
        TransLog.wifiCreateD(tag , "第$hotspotInfoFailCount 次获取热点相关信息")
        GlobalScope.launch {
            // Waits 300 ms before querying, so every retry is spaced by at least that much on the
            // coroutine.
            delay(300)
            wifiP2pManager.requestGroupInfo(p2pChannel) { wifiP2pGroup ->
                if (wifiP2pGroup != null) {
                    TransLog.wifiCreateD(tag , "获取Group信息成功,开始获取连接信息")
                    // Connection info is only requested once group info is non-null, because the
                    // name and passphrase reported later come from this group object.
                    wifiP2pManager.requestConnectionInfo(p2pChannel) { p2pInfo ->
                        p2pInfo?.let {
                            val address = it.groupOwnerAddress
                            TransLog.wifiCreateD(tag , "ownerAddress  $address")
                            // The group owner address is preferred; when it is null, loopback or
                            // outside 192.168, any local 192.168 address found on an interface is
                            // used instead.
                            val correctIp = checkLanAddress(address).let { newAddress ->
                                if (!TextUtils.isEmpty(newAddress)) {
                                    TransLog.wifiCreateD(tag , "ip = OwnerAddress $newAddress")
                                    newAddress
                                } else {
                                    getLocalIP().let { localIP ->
                                        TransLog.wifiCreateD(tag , "ip = localIP = $localIP")
                                        localIP
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(correctIp)) {
                                TransLog.wifiCreateD(tag , " 最终ip为 correctIp = $correctIp")
                                // The model is filled from the group that was actually created
                                // rather than from the requested values, then handed to successFun
                                // with wifiType 1.
                                wifiInfoModel.wifiSsid = wifiP2pGroup.networkName
                                wifiInfoModel.wifiPwd = wifiP2pGroup.passphrase
                                wifiInfoModel.wifiIp = correctIp
                                wifiInfoModel.wifiType = 1
                                successFun(wifiInfoModel)
                            } else {
                                // An empty IP counts as a failed lookup and starts another delayed
                                // attempt.
                                hotspotInfoFailCount ++
                                requestHotspotInfo()
                                TransLog.wifiCreateE(tag , "获取可连接Ip失败 : correctIp 为空")
                            }
                        } ?: let {
                            hotspotInfoFailCount ++
                            requestHotspotInfo()
                            TransLog.wifiCreateE(tag , "获取可连接信息失败 (p2pInfo == null")
                        }
                    }
                } else {
                    requestHotspotInfo()
                    hotspotInfoFailCount ++
                    TransLog.wifiCreateE(tag , "获取Group信息失败 (wifiP2pGroup == null")
                }
            }
        }
    }

    //地址为空、回环地址或非192.168开头的局域网ip时，返回空字符串
    fun checkLanAddress(inetAddress: InetAddress?): String {
        // Gives the address text only when it is non-null, not loopback and starts with 192.168,
        // so null input yields an empty string rather than an exception.
        val inetHostAddress = inetAddress?.hostAddress
        return (if (inetAddress != null
            && !inetAddress.isLoopbackAddress
            && inetHostAddress != null
            && inetHostAddress.startsWith("192.168")) {
            inetHostAddress
        } else {
            ""
        })
    }

    /**
     * Stays null until createWifiWithType runs; the release, lookup and naming calls all go
     * through this channel.
     */
    var p2pChannel : WifiP2pManager.Channel? = null
    var retryCount = 0

    /**
     * 通过反射将设备名称设置为热点名称，成功后创建群组
     */
    @SuppressLint("DiscouragedPrivateApi", "MissingPermission")
    fun setDeviceName(count : Int) {
        //创建返回监听器
        fun createListener() : WifiP2pManager.ActionListener {
            return object : WifiP2pManager.ActionListener {
                override fun onSuccess() {
                    // The stored device name is read only so it can be logged after the rename.
                    val devicesName = Settings.Global.getString(
                        TransBaseApplication.transBaseApplication.contentResolver,
                        "wifi_p2p_device_name"
                    )
                        TransLog.wifiCreateD(tag , "<Q setDeviceName onSuccess")
                        // This createGroup takes no config, so the group is named from the device
                        // name just set.
                        wifiP2pManager.createGroup(p2pChannel, object : WifiP2pManager.ActionListener {
                            override fun onSuccess() {
                                TransLog.wifiCreateD(tag , "<Q createGroup onSuccess")
                                requestHotspotInfo()
                            }
                            override fun onFailure(errorCode: Int) {
                                TransLog.wifiCreateD(tag , "<Q createGroup onFailure")
                                errorFun(1001)
                            }
                        })

                    TransLog.wifiCreateD(tag , "setDeviceName onSuccess, Devices Name:$devicesName")
                }

                override fun onFailure(errorCode: Int) {
                    TransLog.wifiCreateD(tag , "setDeviceName onFailure$errorCode,count $count")
                    // Renaming is not retried; the count parameter only appears in this log line.
                    errorFun(1001)
                }
            }
        }
        try {
            // getDeclaredMethod finds only a method declared on the manager's runtime class with
            // exactly these parameter types; if the lookup or invocation throws, the catch below
            // reports 1001.
            val mSetDeviceNameMethod =
                    wifiP2pManager.javaClass.getDeclaredMethod("setDeviceName",
                    WifiP2pManager.Channel::class.java, String::class.java,
                    WifiP2pManager.ActionListener::class.java)

            TransLog.wifiCreateD(tag , "setDeviceName ssid = ${wifiInfoModel.wifiSsid}")

            // The SSID from the model becomes the device name, and the listener built above
            // carries the flow on to group creation.
            mSetDeviceNameMethod.invoke(wifiP2pManager,
                    p2pChannel, wifiInfoModel.wifiSsid, createListener())
        } catch (e: Exception) {
            TransLog.wifiCreateD(tag , "setDeviceName Exception:${e.message}")
            errorFun(1001)
        }
    }
}
