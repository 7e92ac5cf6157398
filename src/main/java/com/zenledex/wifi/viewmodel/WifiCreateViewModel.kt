/*
 * Runs the sender side of hotspot setup and exposes its state to data binding. initDevice fills
 * the band fields from device 5G support, the saved channel and the app config. createWifi
 * releases any old access point, takes the Wi-Fi lock and asks WifiCreateManager for a hotspot. On
 * success it publishes the result to wifiInfoModel and to the shared
 * WifiServiceImpl.wifiCreateInfo, then starts a BLE client that carries the hotspot details.
 * isWifiCreating stays true from the start of createWifi until a callback or releaseWifi clears
 * it, and two helpers find a local 192.168 address and format little-endian integer IPs.
 */
package com.zenledex.wifi.viewmodel

import android.content.Context
import android.util.Log

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.util.ToastUtil
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.utils.NetUtils
import com.zenledex.business.utils.TransSPUtils
import com.zenledex.business.wifi.WifiDeviceBean
import com.zenledex.business.wifi.WifiLockManager
import com.zenledex.wifi.WifiCreateManager
import com.zenledex.wifi.bluetooth.BleManager
import com.zenledex.wifi.impl.WifiServiceImpl

import java.net.NetworkInterface

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@DelicateCoroutinesApi
class WifiCreateViewModel : BaseVMViewModel() {
    private val tag = WifiCreateViewModel::class.java.simpleName

    /**
     * Stays 2 unless initDevice finds that the device supports 5G, then becomes 5; the band
     * actually chosen is held in currentChannel, not here.
     */
    var use5GChannel = ObservableInt(2)
    /**
     * True only on API levels above 28 (Android 9), and computed once, on first read.
     */
    val supportFourCode: Boolean by lazy { android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P }
    var currentChannel: ObservableInt = ObservableInt(2)
    var wifiInfoModel = MutableLiveData<WifiInfoModel>()

    // 添加一个观察变量(创建WIFI中)
    var isWifiCreating: ObservableBoolean = ObservableBoolean(false)

    fun initDevice() {
        WifiCreateManager.init()
        //设备是否支持5G
        if (WifiCreateManager.isDeviceSupport5G) use5GChannel.set(5)

        //是否使用5G
        val channel = TransSPUtils.getSenderWifiChannel()
        val isXsOpen5G = TransBaseApplication.transConfig.isXsOpen5G
        // 5G is picked only when the config flag and the saved channel agree; a saved 5 with the
        // flag off still gives 2.
        if (isXsOpen5G && channel == 5) currentChannel.set(5)
        else currentChannel.set(2)
    }

    /**
     * 发送端创建Wifi热点
     */
    fun createWifi(
        context: Context,
        isX: Boolean,
    ) {
        // A fresh model is built on each call, so nothing carries over from an earlier session.
        val wifiInfo = WifiInfoModel()
        wifiInfo.initSenderCreateModel(isX)
        //开始创建
        isWifiCreating.set(true)
        //先清理旧的ap
        WifiServiceImpl.releaseWifi()
        // Taken after that release (which also lets the lock go) and held for the whole session.
        WifiLockManager.getInstance().acquire()

        // The first lambda receives the created hotspot model and the second an error code; both
        // clear isWifiCreating.
        WifiCreateManager.createWifi(wifiInfo, {
            isWifiCreating.set(false)
            wifiInfoModel.value = it
            WifiServiceImpl.wifiCreateInfo.value = (it)

            TransBaseApplication.transConfig.onSenderWifiCreateSuccess.invoke(context, it)

            //启动蓝牙并延时更新Wifi热点信息
            BleManager.getInstance().openBluetooth()
            BleManager.getInstance().startBleClient(null)
            // GlobalScope ties this coroutine to no lifecycle, so the BLE update still runs after
            // a 200 ms wait even if the ViewModel has been cleared.
            GlobalScope.launch {
                delay(200L)
                // The IP is sent as a number from NetUtils.ipToLong, and the band as the text 5G
                // or 2.4G, taken from isUse5G.
                val bean = WifiDeviceBean(it.wifiSsid, it.wifiPwd, NetUtils.ipToLong(it.wifiIp))
                bean.channel = if (it.isUse5G) "5G" else "2.4G"
                BleManager.getInstance().updateBleClientWifiInfo(bean)
            }
        }, { code ->
            isWifiCreating.set(false)
            // On failure wifiInfoModel and wifiCreateInfo keep their old values; only the flag and
            // a toast showing the code change.
            ToastUtil.dShow(TransBaseApplication.transBaseApplication, "WIFI创建失败：code = $code")
        })
    }

    fun releaseWifi() {
        isWifiCreating.set(false)
        // Release goes through WifiCreateManager here, while createWifi clears old access points
        // through WifiServiceImpl.
        WifiCreateManager.releaseWifi()
    }


    //获取以192.168开头的非回环IPv4地址
    fun getLocalIP(): String? {
        // Returns the first match in interface enumeration order. With no match, or on any
        // exception, it returns the text "null" rather than a null reference, so callers have to
        // compare strings.
        return try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces != null && interfaces.hasMoreElements()) {
                val addresses = interfaces.nextElement().inetAddresses
                while (addresses != null && addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress && address.hostAddress.startsWith("192.168")) {
                        return address.hostAddress
                    }
                }
            }
            "null"
        } catch (e: Exception) {
            Log.e(tag, "Can't getIP SocketException:$e")
            "null"
        }
    }

    //将整数IP按低字节在前转换为点分形式
    fun longToIp(ip: Long): String? {
        val sb = StringBuffer()
        sb.append(ip.toInt() and 0xff)
        sb.append('.')
        sb.append((ip shr 8 and 0xff).toInt())
        sb.append('.')
        sb.append((ip shr 16 and 0xff).toInt())
        sb.append('.')
        sb.append((ip shr 24 and 0xff).toInt())
        return sb.toString()
    }


}
