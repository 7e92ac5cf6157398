/*
 * Reopens the BLE GATT server on the main thread after start-up failed, and keeps the server it
 * opened so that a later retry or closeGattServer can close it. initBleOnMainThread closes any
 * earlier server, opens a new one with the given callback, stores it, and adds the service only
 * when both exist. closeGattServer closes the stored server and clears it. Both methods post their
 * work to the main dispatcher through GlobalScope, so the work runs after the caller returns, in
 * the order it was posted.
 */
package com.zenledex.wifi.bluetooth

import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager

import com.zenledex.base.TransBaseApplication
import com.zenledex.business.utils.TransLog

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * BLE初始化异常时的重试
 */
object BleInitExceptionRetry {

    /**
     * Both methods read and write this field only inside main-dispatcher coroutines, so their
     * accesses run one after another.
     */
    private var openedGattServer: BluetoothGattServer? = null

    /**
     * 在主线程初始化蓝牙服务
     */
    @DelicateCoroutinesApi
    fun initBleOnMainThread(
        blueManager: BluetoothManager?,
        gattServerCallback: BluetoothGattServerCallback?,
        mService: BluetoothGattService?,
    ) {
        if (blueManager != null) {
            GlobalScope.launch(Dispatchers.Main) {
                // Closing the previous retry's server first means repeated retries leave at most
                // one server from this object open.
                openedGattServer?.close()
                val gattServer = blueManager.openGattServer(
                    TransBaseApplication.getContext(),
                    gattServerCallback
                )
                // The result is stored even when it is null, so a failed open drops the reference
                // to the server closed above.
                openedGattServer = gattServer
                if (gattServer != null && mService != null) {
                    gattServer.addService(mService)
                    TransLog.bleE("初始化蓝牙成功")
                } else {
                    // Each flag in this message is true when that object is present.
                    TransLog.bleE("初始化蓝牙失败 gattServer==null(${gattServer != null}) 或者 service==null(${mService != null})")
                }
            }
        } else {
            TransLog.bleE("初始化蓝牙失败 blueManager == null")
        }
    }

    /**
     * 关闭重试时打开的蓝牙服务
     */
    @DelicateCoroutinesApi
    fun closeGattServer() {
        GlobalScope.launch(Dispatchers.Main) {
            openedGattServer?.close()
            openedGattServer = null
        }
    }
}
