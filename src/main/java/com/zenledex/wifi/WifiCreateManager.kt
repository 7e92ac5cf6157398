package com.zenledex.wifi

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import com.zenledex.base.TransBaseApplication
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.utils.XSMatch
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.wifi.adapter.ApWifiAdapter
import com.zenledex.wifi.adapter.LocalHostWifiAdapter
import com.zenledex.wifi.adapter.P2pWifiAdapter
import com.zenledex.wifi.adapter.WifiCreateAdapter
import com.zenledex.wifi.log.WifiLog
import kotlinx.coroutines.DelicateCoroutinesApi

/**
 * 管理创建 wifi 连接的类
 */
@DelicateCoroutinesApi
object WifiCreateManager {
    /**
     * 日志的 TAG。
     */
    const val TAG = "WifiCreateManager"

    /**
     * 延迟获取的 [WifiManager] 对象。
     */
    private val wifiManager: WifiManager by lazy {
        // Resolved on first use from the application context, so the application instance must
        // exist by then.
        TransBaseApplication.transBaseApplication.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * 支持的 wifi 模式：1 为 P2P，2 为热点，3 为本地热点，其他为默认选择。
     */
    private var wifiMode = 0

    /**
     * 当前执行创建的 Adapter。
     */
    private lateinit var wifiAdapter: WifiCreateAdapter

    /**
     * 记录是否已经初始化。
     */
    private var initialized = false

    /**
     * 设备是否支持 5G wifi。
     */
    var isDeviceSupport5G = false

    /**
     * 初始化，检测设备是否支持 5G wifi。
     */
    fun init() {
        // Only the first call runs the 5G check; later calls only log.
        if (!initialized) {
            initialized = true
            isDeviceSupport5G = check5GSupport()
        } else {
            WifiLog.d(TAG, "WifiCreateManager has init, do nothing")
        }
    }

    /**
     * 创建 wifi 连接。
     *
     * @param wifiInfoModel Wifi 连接相关信息实体
     * @param successFun 成功回调方法
     * @param errorFun 失败回调方法
     */
    fun createWifi(
        wifiInfoModel: WifiInfoModel,
        successFun: (WifiInfoModel) -> Unit,
        errorFun: (Int) -> Unit
    ) {
        // A new adapter is picked on every call and replaces the previous one, so releaseWifi
        // reaches only the latest.
        wifiAdapter = selectAdapterByMode()
        wifiAdapter.startCreateWifi(wifiInfoModel, successFun, errorFun)
    }

    /**
     * 释放 wifi 连接资源。
     */
    fun releaseWifi() {
        try {
            //需要释放路由表
            XSWiFiManager.getInstance().releaseDefaultNetwork()
            // If createWifi has never run, wifiAdapter is uninitialized and this throws. The
            // exception is only logged, after the default network was already released.
            wifiAdapter.releaseWifi()
        } catch (ex: Exception) {
            WifiLog.d("releaseWifi", "Exception = ${ex.message}")
        }
    }

    /**
     * 判断当前设备是否有 wifi direct 功能。
     *
     * @return true，支持；false，不支持。
     */
    fun checkP2pSupported(): Boolean {
        return wifiManager.isP2pSupported
    }

    /**
     * 根据指定的 wifi 模式选择 wifi 创建适配器。
     *
     * @return [WifiCreateAdapter]
     */
    private fun selectAdapterByMode(): WifiCreateAdapter {
        // Any mode other than 1 to 3, including the initial 0, falls back to the default choice.
        return when (wifiMode) {
            1 -> P2pWifiAdapter()
            2 -> ApWifiAdapter()
            3 -> LocalHostWifiAdapter()
            else -> selectDefaultAdapter()
        }
    }

    /**
     * 选择默认的 [WifiCreateAdapter] 实现类。
     *
     * @return [ApWifiAdapter], [LocalHostWifiAdapter] or [P2pWifiAdapter]
     */
    private fun selectDefaultAdapter(): WifiCreateAdapter {
        // The order is the preference: P2P if supported, else a hotspot if settings are writable,
        // else a local hotspot.
        return when {
            wifiManager.isP2pSupported -> P2pWifiAdapter()
            canWriteSettings(TransBaseApplication.CONTEXT) -> ApWifiAdapter()
            else -> LocalHostWifiAdapter()
        }
    }

    /**
     * check whether current device can support 5G
     */
    private fun check5GSupport(): Boolean {
        // All four must hold: the hardware has a 5 GHz band, XSMatch excludes neither case, and
        // Android is 8.0 (O) or later.
        return wifiManager.is5GHzBandSupported && !XSMatch.noSupport5GBand() &&
            !XSMatch.connectAPOnly() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * 判断当前应用是否拥有修改系统设置的权限。
     *
     * @param context 当前上下文
     * @return true，拥有；false，没有
     */
    private fun canWriteSettings(context: Context?): Boolean {
        // A null context counts as no permission, which leads to LocalHostWifiAdapter.
        if (context == null) {
            return false
        }
        // Before Android 6.0 (M) this permission was granted at install, so it counts as held.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            Settings.System.canWrite(context)
        }
    }
}
