/*
 * Process-wide holder for Wi-Fi status and network-info LiveData, plus helpers that release Wi-Fi
 * and BLE resources through their managers. BleUtil reads wifiCreateInfo when it builds a
 * BleDevice, so the version code stored here is carried in the Bluetooth payload.
 */
package com.zenledex.wifi.impl

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.bean.wifi.WifiStatusBean
import com.zenledex.business.wifi.WifiLockManager
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.wifi.bluetooth.BleManager

object WifiServiceImpl {


    var sendWifiStatusModel: MutableLiveData<WifiStatusBean?> = MutableLiveData()

    /**
     * WIFI连接信息
     */
    var wifiConnectInfo = MutableLiveData<WifiInfoModel?>()

    /**
     * WIFI创建信息
     */
    var wifiCreateInfo = MutableLiveData<WifiInfoModel?>()

    /**
     * 返回一个默认的WIFI信息
     */
    fun createWifi(context: Context): LiveData<WifiInfoModel?> {
        // Each call returns a new LiveData holding a default WifiInfoModel; context is not used
        // and wifiCreateInfo is not updated.
        return MutableLiveData(WifiInfoModel())
    }

    /**
     * 释放WIFI资源
     */
    fun releaseWifi() {
        // Releases Wi-Fi first, then the default network binding, then the Wi-Fi lock.
        XSWiFiManager.getInstance().releaseWifi(true)
        XSWiFiManager.getInstance().releaseDefaultNetwork()
        WifiLockManager.getInstance().release()
    }

    /**
     * 释放蓝牙资源
     */
    fun releaseBle() {
        // Stops the client side before the server side.
        BleManager.getInstance().stopBleClient()
        BleManager.getInstance().stopBleServer()
    }

    /**
     * 重置蓝牙
     */
    fun closeBle() {
        BleManager.getInstance().resetBluetooth()
    }
}
