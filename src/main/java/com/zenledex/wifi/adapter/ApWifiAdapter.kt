/*
 * Plugs the plain access-point mode into the WifiCreateAdapter flow: once the listed permission
 * types are granted, it asks XSWiFiManager to start a hotspot host that reports to the shared
 * hotSpotCallBack, and releaseWifi tears it down through the same manager.
 */
package com.zenledex.wifi.adapter

import android.content.Context
import android.net.wifi.WifiManager

import com.zenledex.base.TransBaseApplication
import com.zenledex.business.wifi.IWifiManager
import com.zenledex.business.wifi.XSWiFiManager

import kotlin.collections.mutableListOf

class ApWifiAdapter : WifiCreateAdapter() {

    /**
     * Resolved once, on first access, from the application context.
     */
    val wifiManager: WifiManager by lazy {
        TransBaseApplication.transBaseApplication.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun providePermissionList(): List<String> {
        return mutableListOf(
            "TYPE_SETTING",
            "WIFI",
            "GPS",
            "LOCATION",
            "STORAGE",
            "TYPE_CLOSE_HOTSPOT",
            "VPN",
            "TYPE_NET_USB_SHARE",
        )
    }

    override fun createWifiWithType() {
        XSWiFiManager.getInstance().createHotSpotHost(hotSpotCallBack, IWifiManager.WIFI_AP)
    }

    override fun releaseWifi() {
        XSWiFiManager.getInstance().releaseWifi(true)
    }



}
