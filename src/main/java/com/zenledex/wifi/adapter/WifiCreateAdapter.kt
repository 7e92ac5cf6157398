/*
 * Runs one hotspot-creation attempt for a concrete mode. startCreateWifi stores the target model
 * and both callbacks, then opens the permission screen, and a grant calls the subclass's
 * createWifiWithType. On success the model is filled with SSID, password and local IP and handed
 * to successFun. A creation failure or a denial posts code 1002 to errorFun, and both outcomes are
 * posted to the main thread.
 */
package com.zenledex.wifi.adapter

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.util.ToastUtil
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.permissions.PermissionsActivity
import com.zenledex.business.utils.NetUtils
import com.zenledex.business.wifi.CreateHotSpotCallBack
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.wifi.log.WifiLog

abstract class WifiCreateAdapter {

    /**
     * Must be assigned by startCreateWifi before hotSpotCallBack fires, because reading a lateinit
     * property before assignment throws.
     */
    lateinit var wifiInfoModel: WifiInfoModel

    /**
     * These defaults only log, and startCreateWifi replaces both callbacks on every call.
     */
    var successFun: (WifiInfoModel) -> Unit = {
        WifiLog.d(
            "TAG",
            "please set successFun"
        )
    }

    var errorFun: (Int) -> Unit = { WifiLog.d("TAG", "please set errorFun") }

    init {
        // Created but never read
        val wifiManager by lazy {
            TransBaseApplication.transBaseApplication.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
    }

    abstract fun providePermissionList(): List<String>


    abstract fun createWifiWithType()

    fun startCreateWifi(wifiInfoModel: WifiInfoModel,
                        successFun: (WifiInfoModel) -> Unit,
                        errorFun: (Int) -> Unit) {
        // Stored before the permission check because the grant and the hotspot result arrive later
        // and read these fields.
        this.wifiInfoModel = wifiInfoModel
        this.successFun = successFun
        this.errorFun = errorFun
        launchPermissionCheck()
    }

    abstract fun releaseWifi()

    /**
     * For XSWiFiManager.createHotSpotHost (hotspot and local-hotspot modes), which keeps only a weak
     * reference to it: the network it made fills wifiInfoModel, the result comes on the main thread.
     */
    val hotSpotCallBack = object : CreateHotSpotCallBack {
        override fun onSucceed(ssid: String?, pwd: String?, band: Int) {
            wifiInfoModel.wifiSsid = ssid ?: ""
            wifiInfoModel.wifiPwd = pwd ?: ""
            // The numeric localIP is turned into text form by NetUtils.longToIp.
            wifiInfoModel.wifiIp = NetUtils.longToIp(XSWiFiManager.getInstance().localIP)
            Handler(Looper.getMainLooper()).post { successFun(wifiInfoModel) }
        }

        override fun onFailed(data: String?) {
            WifiLog.d("TAG", "createHotSpotHost failed: $data")
            // Creation failure and permission denial both report 1002, so errorFun cannot tell
            // them apart by code.
            Handler(Looper.getMainLooper()).post { errorFun(1002) }
        }

        override fun showOpenWifi() {}
    }


    fun launchPermissionCheck() {
        // A denial shows a toast and reports the failure through errorFun.
        PermissionsActivity.startPermissionsActivity(
            TransBaseApplication.transBaseApplication, providePermissionList().toMutableList(), "transfer",
            { createWifiWithType() },
            {
                ToastUtil.dShow(TransBaseApplication.transBaseApplication, "权限被拒")
                Handler(Looper.getMainLooper()).post { errorFun(1002) }
            })
    }


}
