/*
 * Converts between the app's Wi-Fi device record and BleDevice. One path copies fields from a
 * WifiDeviceBean and adds the current user's avatar index and name. The other path parses a
 * BleDevice from JSON with Gson. On any exception, both paths print the stack trace and return
 * null.
 */
package com.zenledex.wifi.bluetooth

import com.google.gson.Gson
import com.zenledex.business.utils.UserUtils
import com.zenledex.business.wifi.WifiDeviceBean
import com.zenledex.wifi.impl.WifiServiceImpl

import kotlin.jvm.JvmStatic

object BleUtil {
    /**
     * 将Wifi格式转换为蓝牙设备格式
     */
    @JvmStatic
    fun convertToBleDevices(wifiDeviceBean: WifiDeviceBean): BleDevice? {
        return try {
            val bleDevice = BleDevice()
            bleDevice.i = wifiDeviceBean.wifiSSID
            bleDevice.w = wifiDeviceBean.password
            bleDevice.p = wifiDeviceBean.ipAddresses
            bleDevice.setC("" + UserUtils.userAvatarIndex)
            // Concatenating with an empty string turns the value into text, so a null name would
            // become the text "null".
            bleDevice.n = "" + UserUtils.userName
            // The version the QR code carries (the sender's current network), so both ways read the same.
            bleDevice.v = WifiServiceImpl.wifiCreateInfo.value?.versionCode ?: 0
            // Only the exact string "5G" sets the flag; every other channel value, including null,
            // gives false.
            bleDevice.setG(wifiDeviceBean.channel == "5G")
            return bleDevice
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun covertToBleDevices(json: String?): BleDevice? {
        return try {
            // Gson returns null for null or empty input instead of throwing; malformed JSON throws
            // and is caught below.
            Gson().fromJson(json, BleDevice::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
