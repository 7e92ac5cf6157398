/*
 * Connects this device to a Wi-Fi P2P peer through one lazily created WifiP2pManager channel that
 * every method reuses. One path connects with a group config and polls the connection info. The
 * other discovers peers, lets the receiver connect to a matching peer, and unregisters once the
 * group owner's address matches. Failed connect and discover calls retry after 300 ms on
 * GlobalScope. The shared counters and the stored context, SSID and address let those retries and
 * the broadcast receiver call back in with the last target.
 */
package com.zenledex.wifi.adapter

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper

import com.zenledex.base.TransBaseApplication
import com.zenledex.business.utils.MD5Utils
import com.zenledex.wifi.log.WifiLog

import java.net.NetworkInterface

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  Dec：P2P连接 过程
 *  1、发送connect
 *  2、接收broadcast
 *  3、检查连接状态
 */
@SuppressLint("MissingPermission")
class P2PWifiConnectAdapter {

    val tag = P2PWifiConnectAdapter::class.java.simpleName

    /**
     * Looked up only on first use, from the application context, so it does not hold the caller's
     * context.
     */
    val wifiP2pManager by lazy {
        TransBaseApplication.transBaseApplication.applicationContext.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
    }

    /**
     * Created by the first connect or discover call and then shared; cancelConnect passes it as it
     * stands, so it relies on an earlier call having set it.
     */
    var p2pChannel: WifiP2pManager.Channel? = null
    /**
     * Shared by every connectP2PWifi retry and reset to 0 on success or after the tenth failure in
     * a row.
     */
    var retryCount = 0
    var connectContext: Context? = null
    /**
     * Set by both entry points and compared in checkGroupConnected against the group owner's host
     * address string, so a match needs it to hold an IP text.
     */
    var connectAddress = ""
    var connectSSid = ""
    /**
     * Reused by the receiver to reconnect when a connection broadcast carries no NetworkInfo.
     */
    var connectSsid = ""
    /**
     * One instance, so registerReceiver and unregisterReceiver act on the same object.
     */
    val wifiP2pReceiver = WifiP2pReceiver()
    /**
     * Retry counter for doDiscover, kept apart from retryCount so the two flows do not share a
     * limit.
     */
    var disRetryCount = 0

    /**
     * Stores the target first so the receiver and the retry coroutine can repeat this call with
     * the same values.
     */
    fun connectP2PWifi(context: Context, ssid: String, deviceAddress: String) {
        this.connectContext = context
        connectAddress = deviceAddress
        this.connectSsid = ssid
        p2pChannel = p2pChannel ?: wifiP2pManager.initialize(TransBaseApplication.CONTEXT, Looper.getMainLooper(), null)
        wifiP2pManager.connect(p2pChannel, buildP2pConfig(ssid, deviceAddress), object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                retryCount = 0
                WifiLog.d(tag, "connectP2PWifi onSuccess")
                // The connect callback only means the request was accepted, so the group state is
                // read separately after a delay.
                checkConnectStatus(deviceAddress)
            }

            override fun onFailure(errorCode: Int) {
                // The retry runs in a coroutine so the callback returns at once; connectContext
                // was set at the start of this call, so the !! has a value.
                GlobalScope.launch {
                    delay(300)
                    retryCount += 1
                    // Counted after incrementing: failure 1 gives 1 and retries, failure 10 gives
                    // 10 and resets, so at most 10 attempts are made in a row.
                    if (retryCount < 10) {
                        connectP2PWifi(connectContext!!, ssid, deviceAddress)
                    } else {
                        retryCount = 0
                    }
                }
                WifiLog.d(tag, "connectP2PWifi onFailure errorCode = $errorCode")
            }
        })
    }

    /**
     * Starts the discovery path; results arrive as PEERS_CHANGED broadcasts, which is why the
     * receiver is registered before discoverPeers.
     */
    fun doDiscover(deviceAddress: String) {
        this.connectAddress = deviceAddress
        p2pChannel = p2pChannel ?: wifiP2pManager.initialize(TransBaseApplication.CONTEXT, Looper.getMainLooper(), null)
        registerReceiver()
        wifiP2pManager.discoverPeers(p2pChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                disRetryCount = 0
                WifiLog.d(tag, "discoverPeers onSuccess")
            }

            override fun onFailure(errorCode: Int) {
                GlobalScope.launch {
                    delay(300)
                    disRetryCount += 1
                    // Same limit as connect: the tenth failure in a row resets the counter instead
                    // of retrying.
                    if (disRetryCount < 10) {
                        doDiscover(deviceAddress)
                    } else {
                        disRetryCount = 0
                    }
                }
                WifiLog.d(tag, "connectP2PWifi onFailure errorCode = $errorCode")
            }
        })
    }

    /**
     * Listens for the four P2P actions handled in WifiP2pReceiver.onReceive.
     */
    fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        TransBaseApplication.transBaseApplication.registerReceiver(wifiP2pReceiver, filter)
    }

    fun unregisterReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // exception is logged and swallowed.
        try {
            TransBaseApplication.transBaseApplication.unregisterReceiver(wifiP2pReceiver)
        } catch (e: Exception) {
            WifiLog.d(tag, "unregisterReceiver e = ${e.message}")
        }
    }

    /**
     * Connects to a peer found by the receiver, using push-button WPS, then checks after 300 ms
     * whether the group owner matches connectAddress.
     */
    @SuppressLint("MissingPermission")
    fun connectWifiP2pWithIp(deviceAddress: String) {
        val config = WifiP2pConfig()
        config.deviceAddress = deviceAddress
        config.wps.setup = WpsInfo.PBC
        p2pChannel = p2pChannel ?: wifiP2pManager.initialize(TransBaseApplication.CONTEXT, Looper.getMainLooper(), null)
        wifiP2pManager.connect(p2pChannel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                GlobalScope.launch {
                    delay(300)
                    wifiP2pManager.requestConnectionInfo(p2pChannel) {
                        checkGroupConnected(it)
                    }
                }
                WifiLog.d(tag, "connectWifiP2pWithIp onSuccess")
            }

            override fun onFailure(errorCode: Int) {
                WifiLog.d(tag, "connectWifiP2pWithIp onSuccess")
            }

        })
    }

    /**
     * Ends the discovery flow: on a match it stops the receiver so later peer broadcasts do not
     * start more connects.
     */
    private fun checkGroupConnected(info: WifiP2pInfo?) {
        val hostAddress = info?.groupOwnerAddress?.hostAddress
        // A null info or owner address gives null, which never equals the String connectAddress,
        // so nothing is unregistered.
        if (connectAddress == hostAddress) {
            WifiLog.d(tag, "<Q p2p connect onSuccess")
            unregisterReceiver()
        }
    }

    /**
     * Waits 300 ms so the framework has time to form the group before the connection info is read.
     */
    fun checkConnectStatus(deviceAddress: String) {
        GlobalScope.launch {
            delay(300)
            wifiP2pManager.requestConnectionInfo(p2pChannel) {
                // A missing owner address becomes an empty string, which matches only an empty
                // deviceAddress.
                val hostAddress = it.groupOwnerAddress?.hostAddress ?: ""
                WifiLog.d(tag, "checkConnectStatus hostAddress = $hostAddress --- deviceAddress = $deviceAddress")
                if (deviceAddress == hostAddress) {
                    WifiLog.d(tag, "checkConnectStatus deviceAddress == hostAddress,connect success")
                }
                getLocalIP()
            }
        }
    }

    /**
     * Walks every interface and address and returns the first non-loopback address whose text
     * begins with "192.168"; if none matches or the lookup throws, "100" is returned.
     */
    fun getLocalIP(): String {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val enumInetAddress = networkInterface.inetAddresses
                while (enumInetAddress != null && enumInetAddress.hasMoreElements()) {
                    val inetAddress = enumInetAddress.nextElement()
                    WifiLog.e("getLocalIpAddress", "IP:" + inetAddress.hostAddress)
                    if (!inetAddress.isLoopbackAddress) {
                        if (inetAddress.hostAddress.startsWith("192.168")) {
                            return inetAddress.hostAddress
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
        return "100"
    }

    /**
     * Asks the framework to drop a pending connect on the shared channel and only logs the
     * outcome.
     */
    fun cancelConnect() {
        wifiP2pManager.cancelConnect(p2pChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                WifiLog.d(tag, "cancelConnect onSuccess")
            }

            override fun onFailure(errorCode: Int) {
                WifiLog.d(tag, "cancelConnect onFailure errorCode = $errorCode")
            }

        })
    }

    /**
     * Dec：组装p2pConfig
     *
     * @param ssid
     * @param deviceAddress
     */
    fun buildP2pConfig(ssid: String, deviceAddress: String): WifiP2pConfig {
        // Starts as an empty config so the catch branch still has an object to set the device
        // address on.
        var config = WifiP2pConfig()
        // WifiP2pConfig.Builder exists only from Android Q (API 29), so older versions fall back
        // to address-only configs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // The builder throws IllegalArgumentException for a network name that does not
                // follow the "DIRECT-xy" form or a passphrase that is too short, which sends
                // control to the catch.
                val wifiBuild = WifiP2pConfig.Builder().setNetworkName(ssid)
                val md5Str = MD5Utils.getMD5String(ssid)
                // The passphrase is the first 8 characters of the SSID's MD5 text, the minimum
                // length the builder accepts, so both peers derive it from the SSID alone.
                val substring = md5Str.substring(0, 8)
                config = wifiBuild.setPassphrase(substring).build()
            } catch (e: Exception) {
                WifiLog.e(tag, e.message ?: "")
                e.printStackTrace()
                // Falls back to connecting by device address with the plain config made above.
                config.deviceAddress = deviceAddress
            }
        } else {
            config = WifiP2pConfig()
            config.deviceAddress = deviceAddress
        }
        // Applied to whichever config was chosen, so both branches use push-button WPS.
        config.wps.setup = WpsInfo.PBC
        return config
    }

    /**
     * Inner class so it can reach the outer channel, manager and stored target for reconnects and
     * peer connects.
     */
    inner class WifiP2pReceiver : BroadcastReceiver() {
        val tag = "P2PWifiConnectAdapter_Receiver"
        override fun onReceive(context: Context, intent: Intent) {
            WifiLog.d(tag, "接收到广播： ${intent.action}")
            // Read for every action but only meaningful for STATE_CHANGED; other intents yield the
            // default -1.
            val wifiState = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
            when (intent.action) {
                //wifi p2p状态发生变化
                WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                    if (wifiState == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                        WifiLog.d(tag, "wifiP2p is ok" + intent.action)
                    } else {
                        WifiLog.d(tag, "wifiP2p is can't use" + intent.action)
                    }
                }
                //wifi p2p对等点（peers）发生变化
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                    // Each peer list update scans every device again, so one device can trigger
                    // more than one connect while the receiver stays registered.
                    wifiP2pManager.requestPeers(p2pChannel) { peers ->
                        val deviceList = peers.deviceList
                        WifiLog.d(tag, "wifiP2p peers changed peers.deviceList size = ${peers.deviceList.size}")
                        deviceList.forEach {
                            // Name matching is a substring test, so every peer whose name contains
                            // "CD7" is connected to.
                            if (it.deviceName.contains("CD7")) {
                                WifiLog.d(tag, "找到对应的device = $it")
                                connectWifiP2pWithIp(it.deviceAddress)
                            }
                        }
                    }
                }
                // Carries the group state after a connect or disconnect.
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    WifiLog.e(tag, "WifiP2pReceiver wifiP2p group connect")
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                    //DecBy:连接失败
                    if (networkInfo == null) {
                        // Reconnects only if connectP2PWifi ran before, since connectContext is
                        // set nowhere else.
                        connectContext?.let { connectP2PWifi(it, connectSsid, connectAddress) }
                    } else if (networkInfo.isConnected) {
                        val groupInfo = intent.getParcelableExtra<WifiP2pGroup>(WifiP2pManager.EXTRA_WIFI_P2P_GROUP)
                        val info = intent.getParcelableExtra<WifiP2pInfo>(WifiP2pManager.EXTRA_WIFI_P2P_INFO)
                    } else {
                        WifiLog.d(tag, "wifiP2p self device changed")
                    }
                }
                //wifi p2p本设备发生变化
                WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {

                    // Fired for this device's own P2P changes, such as its name or status.
                    val device = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                    WifiLog.d(tag, "wifiP2p self device changed")
                }
            }

        }
    }

}
