package com.zenledex.wifi

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ActionListener
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowWifiManager
import org.robolectric.shadows.ShadowWifiP2pManager
import java.net.InetAddress

/** Polls [done], idling the main looper so posted work lands; fails once [seconds] pass first. */
fun waitFor(what: String, seconds: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The phone's Wi-Fi chip: whether it has Wi-Fi Direct (no Robolectric shadow answers that). */
@Implements(WifiManager::class)
class WifiChipShadow : ShadowWifiManager() {
    companion object { var p2pSupported = true }

    @Implementation
    protected fun isP2pSupported(): Boolean = p2pSupported
}

/**
 * The phone's Wi-Fi Direct service: createGroup forms the group the config asks for ([group], owner at [OWNER])
 * unless [formsGroup] is off, removeGroup drops it; clearLocalServices has no Robolectric shadow.
 */
@Implements(WifiP2pManager::class)
class SenderP2pShadow : ShadowWifiP2pManager() {
    companion object {
        const val OWNER = "192.168.49.1"
        var formsGroup = true
        var group: WifiP2pGroup? = null
    }

    @Implementation
    override fun createGroup(c: Channel, config: WifiP2pConfig, listener: ActionListener?) {
        if (formsGroup) {
            group = WifiP2pGroup().apply { networkName = config.networkName; passphrase = config.passphrase }
            setGroupInfo(c, group)
            setConnectionInfo(c, WifiP2pInfo().apply {
                groupFormed = true; isGroupOwner = true; groupOwnerAddress = InetAddress.getByName(OWNER)
            })
        }
        super.createGroup(c, config, listener)
    }

    @Implementation
    override fun removeGroup(c: Channel, listener: ActionListener?) {
        group = null
        setGroupInfo(c, null)
        super.removeGroup(c, listener)
    }

    @Implementation
    protected fun clearLocalServices(c: Channel, listener: ActionListener?) {}
}

/** The receivers' ends of GATT links: keeps every frame written to each receiver, in order, by its address. */
@Implements(BluetoothGatt::class)
class ReceiverGattShadow : ShadowBluetoothGatt() {
    companion object { val frames = java.util.concurrent.ConcurrentHashMap<String, MutableList<ByteArray>>() }

    @RealObject
    private lateinit var gatt: BluetoothGatt

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        frames.computeIfAbsent(gatt.device.address) { java.util.concurrent.CopyOnWriteArrayList() }.add(characteristic.value.clone())
        return super.writeCharacteristic(characteristic)
    }
}
