/*
 * Robolectric tests of the receiving screen, WifiConnectActivity, opened the way a user opens it
 * from MainActivity. Each test hands the screen a sender's network by one route: a QR code drawn
 * into camera preview frames, the four-digit keypad, or BLE writes to the screen's GATT server. A
 * join is proven by the WifiP2pConfig that JoiningP2pManager records when the screen calls
 * connect; its SSID and passphrase must match the sender's model. The later tests go on from a
 * join to the system's group broadcast and check which address the pairing picks through
 * Constants.baseUrl. phone() must run before each test, since the recorded config, the shared
 * connection and baseUrl are process-wide and carry over between tests.
 */
package com.zenledex.wifi

import android.Manifest
import android.app.AppOpsManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import app.ble.BlePeripheral
import app.ble.ChunkCodec
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.TransConfig
import com.zenledex.base.dialog.CommonMvFragmentDialog
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.wifi.WifiConnection
import com.zenledex.business.wifi.WifiDeviceBean
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.camera.Config as ScanConfig
import com.zenledex.camera.view.FreeZxingView
import com.zenledex.trans.MainActivity
import com.zenledex.trans.R
import com.zenledex.webserver.impl.WebServiceImpl
import com.zenledex.webserver.utils.Constants
import com.zenledex.wifi.bluetooth.BleConfig
import com.zenledex.wifi.bluetooth.BleManager
import com.zenledex.wifi.bluetooth.BleUtil
import com.zenledex.wifi.dialog.showBleDeviceDialog
import com.zenledex.wifi.impl.WifiServiceImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import org.robolectric.shadows.ShadowWifiP2pManager
import java.net.InetAddress
import java.time.Duration
import java.util.Arrays

/** The receiver's P2P service records the group it is asked to join (its Wi-Fi chip, WifiChipShadow, has Wi-Fi Direct). */
@Implements(WifiP2pManager::class)
class JoiningP2pManager : ShadowWifiP2pManager() {
    @Implementation
    override fun connect(c: WifiP2pManager.Channel, config: WifiP2pConfig, listener: WifiP2pManager.ActionListener?) {
        // Recorded before delegating, so the test can read the network name and passphrase while
        // Robolectric's shadow still answers the listener as usual.
        joined = config
        super.connect(c, config, listener)
    }

    /**
     * Reports success at once on the calling thread and changes no state; with a null listener
     * nothing happens.
     */
    @Implementation
    fun cancelConnect(c: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) = listener?.onSuccess()

    companion object {
        // Shared by every test in the JVM: phone() sets it to null, and assertJoined waits until a
        // connect call fills it.
        var joined: WifiP2pConfig? = null
    }
}

/** A channel as the phone's P2P service hands it out: Robolectric's has no service link for close() to drop. */
@Implements(WifiP2pManager.Channel::class)
class P2pChannelShadow {
    @Implementation
    protected fun close() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WifiChipShadow::class, JoiningP2pManager::class, P2pChannelShadow::class])
class WifiConnectActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so it is built inside a test after phone() has installed user Ann with avatar 3; the
     * BLE test expects that avatar on Ann's row.
     */
    private val sender by lazy { WifiInfoModel().apply { initSenderCreateModel(false) } }

    @Before
    fun phone() {
        // A fresh config for each test, because the BLE test changes userName on the shared one.
        TransBaseApplication.initTarnsConfig(TransConfig(userName = "Ann", userAvatarIndex = 3, versionCode = 325001))
        // everything the receiver's permission flow checks is granted, so it goes straight on
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Write-settings and manage-storage app ops are allowed for this app's uid, so both checks
        // pass without a settings screen.
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        for (op in listOf(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE)) {
            ops.setMode(op, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        }
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        // GPS on and BLE present as a feature; the screen can then scan and advertise without
        // asking.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // process-wide connection of an earlier test: this phone starts without one
        WifiConnection.instance?.close()
        // Both are cleared so that each waitFor condition below starts out false.
        JoiningP2pManager.joined = null
        Constants.baseUrl = null
        // the pairing request that follows a join stays queued: no address is contacted (pairing has its own two-phone tests)
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
    }

    /**
     * Kept so leave() can tear the screen down; it stays null when a test fails before the screen
     * is built.
     */
    private var receiver: ActivityController<WifiConnectActivity>? = null

    @After
    fun leave() {
        // Runs the lifecycle in its normal order; the safe calls skip tests that never opened the
        // screen.
        receiver?.pause()?.stop()?.destroy()
        // Removes the TestScheduler hook so later tests get the normal io scheduler.
        RxJavaPlugins.reset()
    }

    /**
     * Runs only the main-looper tasks that are already due; the clock does not move.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The receiver's waits: five seconds each (the sender tests' [waitFor] with its limit). */
    private fun waitFor(what: String, done: () -> Boolean) = waitFor(what, 5, done)

    /** MainActivity's "connect" button, as the user opens the receiver screen. */
    private fun openReceiver(): WifiConnectActivity {
        // MainActivity's button starts a first WifiConnectActivity, which must finish during
        // create and start a second one; only that second instance is the screen under test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mDataBind.wifiBtnStartConnect.performClick()
        idle()
        val first = Robolectric.buildActivity(WifiConnectActivity::class.java, shadowOf(main).nextStartedActivity).create().get()
        assertTrue(first.isFinishing)
        receiver = Robolectric.buildActivity(WifiConnectActivity::class.java, shadowOf(first).nextStartedActivity).setup()
        // setup() has resumed the screen; 100 ms of looper time lets the first layout and frame
        // callbacks run, and the scan view needs that layout for its preview size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: laid out
        return receiver!!.get()
    }

    /** A preview frame (NV21, as the camera gives it) showing [text] as a QR code inside the scan box. */
    private fun showCode(view: FreeZxingView, text: String) {
        val w = view.previewWidth
        // NV21 takes w*h luma bytes followed by w*h/2 interleaved chroma bytes; for example,
        // 640x480 gives 460800 bytes, of which the first 307200 are luma. 0x80 is neutral chroma,
        // and the luma is then set to white.
        val frame = ByteArray(w * view.previewHeight * 3 / 2) { 0x80.toByte() }
        Arrays.fill(frame, 0, w * view.previewHeight, 0xFF.toByte())
        // A copy is passed so that the black modules drawn into frame afterwards do not reach this
        // first callback.
        shadowOf(view.camera).invokePreviewCallback(frame.copyOf()) // a blank frame maps the scan box
        // Blocks until an empty task on the view's executor has run, which gives the frame handed
        // over just before it time to be processed.
        view.executor.submit {}.get()
        val box = ScanConfig.scanRect.rect
        // A width and height of 0 let the writer choose its smallest matrix.
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0) // a pixel a module, drawn 3 px wide
        // Each module becomes a 3x3 block of black luma placed at the box's corner: module (2,1)
        // fills x 6..8 and y 3..5 from box.left and box.top. The box must hold three times the
        // code's size, or pixels wrap into the next row or run past the luma plane.
        for (y in 0 until code.height * 3) for (x in 0 until code.width * 3) if (code[x / 3, y / 3]) frame[(box.top + y) * w + box.left + x] = 0
        shadowOf(view.camera).invokePreviewCallback(frame)
        view.executor.submit {}.get()
        // Results the decoder posts to the main thread, such as a toast or the connect dialog,
        // appear only after this.
        idle()
    }

    /**
     * Dialogs are tagged "CommonMvFragmentDialog" plus their layout id; the result is null while
     * the connect dialog is not shown.
     */
    private fun connectDialog(a: WifiConnectActivity) = a.supportFragmentManager
        .findFragmentByTag("CommonMvFragmentDialog" + R.layout.dialong_wifi_connect_device) as CommonMvFragmentDialog<*>?

    private fun assertJoined(a: WifiConnectActivity, network: WifiInfoModel = sender) {
        // The connect dialog must already be added when the join is checked.
        assertTrue(connectDialog(a)!!.isAdded)
        waitFor("the join") { JoiningP2pManager.joined != null }
        assertEquals(network.wifiSsid, JoiningP2pManager.joined!!.networkName)
        assertEquals(network.wifiPwd, JoiningP2pManager.joined!!.passphrase)
    }

    private fun row(a: WifiConnectActivity, position: Int): View {
        // The list is measured and laid out here at 1080x300, so that view holders exist;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // !! then fails.
        a.mDataBind.connectRv.measure(1080, 300)
        a.mDataBind.connectRv.layout(0, 0, 1080, 300)
        return a.mDataBind.connectRv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun senderQrCodeJoinsItsNetwork() {
        val a = openReceiver()
        showCode(a.mDataBind.qrScanView, sender.createTransferQrStr())
        assertJoined(a)
        // closing the connecting dialog goes back to scanning: the code joins again
        connectDialog(a)!!.requireView().findViewById<View>(R.id.transReceiverConnectDialogCLos).performClick()
        // Lets the dialog's dismissal and the restart of scanning run.
        idle()
        // Cleared so that the second assertJoined waits for a new connect and not for the first
        // one's record.
        JoiningP2pManager.joined = null
        showCode(a.mDataBind.qrScanView, sender.createTransferQrStr())
        assertJoined(a)
    }

    @Test
    fun otherQrCodeShowsToastAndScanningGoesOn() {
        val a = openReceiver()
        // A QR code that is not the app's own must give the tip toast naming the app and open no
        // connect dialog.
        showCode(a.mDataBind.qrScanView, "https://example.com/menu")
        assertEquals(a.getString(R.string.trans_scan_tips_client, TransBaseApplication.transConfig.appName),
            ShadowToast.getTextOfLatestToast())
        assertNull(connectDialog(a))
        // Two seconds of looper time pass before the sender's code is shown; the same scan view
        // must then still join.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        showCode(a.mDataBind.qrScanView, sender.createTransferQrStr())
        assertJoined(a)
    }

    @Test
    fun fourDigitsJoinTheSendersNetwork() {
        val a = openReceiver()
        row(a, 0).performClick() // the "enter code" item
        idle()
        val keys = listOf(R.id.transKeyNum0, R.id.transKeyNum1, R.id.transKeyNum2, R.id.transKeyNum3, R.id.transKeyNum4,
            R.id.transKeyNum5, R.id.transKeyNum6, R.id.transKeyNum7, R.id.transKeyNum8, R.id.transKeyNum9)
        // "%04d" keeps leading zeros: a code of 42 gives "0042", which presses keys 0, 0, 4, 2;
        // digit - '0' turns each character into an index into keys.
        for (digit in "%04d".format(sender.getFourCode())) {
            a.mDataBind.transReceiverInputFourCode.findViewById<View>(keys[digit - '0']).performClick()
        }
        // 300 ms lets the steps the screen schedules after the fourth digit run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertJoined(a)
    }

    @Test
    fun turningThePhoneWithATipUpDropsTheTipItCantRebuild() {
        val screen = openReceiver()
        // One tip dialog and the BLE device bottom sheet are both up when the activity is
        // recreated, as on rotation.
        screen.mDataBind.transReceiverNoAvatarTip.performClick()
        screen.showBleDeviceDialog(screen.mViewModel)
        idle()
        // recreate() builds a new instance through the whole lifecycle; neither dialog may come
        // back in it.
        val turned = receiver!!.recreate().get()
        idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("CommonMvFragmentDialog" + R.layout.trans_dialog_no_sender_avatar))
        assertNull(turned.supportFragmentManager.findFragmentByTag("WifiConnectBottomDialog"))
    }

    @Test
    fun tipDialogsCloseAndStorageFullEndsTheScreen() {
        val a = openReceiver()
        // Opens a tip, presses its button, and checks that the tag is gone, which means the dialog
        // was removed and not only hidden.
        fun tap(tip: View, layout: Int, button: Int) {
            tip.performClick()
            idle()
            (a.supportFragmentManager.findFragmentByTag("CommonMvFragmentDialog$layout") as CommonMvFragmentDialog<*>)
                .mDataBind.root.findViewById<View>(button).performClick()
            idle()
            assertNull(a.supportFragmentManager.findFragmentByTag("CommonMvFragmentDialog$layout"))
        }
        tap(a.mDataBind.transReceiverNoAvatarTip, R.layout.trans_dialog_no_sender_avatar, R.id.transNoAvatarOk)
        tap(a.mDataBind.transReceiverNoFourCodeTip, R.layout.trans_dialog_no_four_code, R.id.transNoFourCodeCancel)
        // Set on the main thread, so the screen's observer runs during the idle() that follows.
        WebServiceImpl.transferInterfaceStatus().value = 203 // the sender answered: no room for the files
        idle()
        val tips = a.supportFragmentManager.findFragmentByTag("TipsFragmentDialog")!!.requireView()
        assertEquals(a.getString(R.string.trans_storage_not_enough), tips.findViewById<TextView>(R.id.trans_tips_content).text)
        // The right button of the tips dialog must finish the screen.
        tips.findViewById<View>(R.id.trans_tips_right).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun bleSendersAddRowsDepartedOneLeavesTapJoins() {
        // BleManager is a single instance for the JVM; its private bleServer field is read by
        // reflection.
        val peripheral = BleManager::class.java.getDeclaredField("bleServer").apply { isAccessible = true }
        fun server() = (peripheral.get(BleManager.getInstance()) as BlePeripheral?)?.gattServer
        val earlier = server()
        val a = openReceiver()
        // A server left by an earlier test may still be set, so the wait is for one that differs
        // from it.
        waitFor("the GATT server") { server() != null && server() !== earlier }
        val server = server()!!
        // The receiver reads writes from senders on this characteristic of its service.
        val write = server.getService(BleConfig.XSHARE_SERVER_UUID).getCharacteristic(BleConfig.UUID_CHAR_WRITE)
        // what each sender's BLE client writes: the network it created, as BleUtil makes it, in ChunkCodec frames
        fun push(from: String, network: WifiInfoModel): Pair<String, BluetoothDevice> {
            // wifiCreateInfo is set first, as on the sending phone, before the BLE string is built
            // from the device bean.
            WifiServiceImpl.wifiCreateInfo.value = network
            return BleUtil.convertToBleDevices(WifiDeviceBean(network.wifiSsid, network.wifiPwd, 0x0131A8C0L))!!.createBleStr() to
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(from)
        }
        fun send(frames: Collection<ByteArray>, from: BluetoothDevice) = frames.forEach {
            // Each frame arrives as its own write request with request id 1, no prepared write, a
            // response needed and offset 0.
            shadowOf(server).notifyOnCharacteristicWriteRequest(from, 1, write, false, true, 0, it)
        }
        val ann = push("00:11:22:33:44:55", sender)
        // The shared config is changed before Bob's model is built, so Bob's network carries his
        // name; phone() restores Ann for the next test.
        TransBaseApplication.transConfig.userName = "Bob"
        val bobsNetwork = WifiInfoModel().apply { initSenderCreateModel(false) }
        val bob = push("00:11:22:33:44:66", bobsNetwork)
        send(ChunkCodec().encodeFoundChunks(ann.first), ann.second)
        send(ChunkCodec().encodeFoundChunks(bob.first), bob.second)
        idle()
        // Position 0 is the enter-code item, so sender rows start at 1.
        val rows = a.mViewModel.oneTapAdapter.data
        assertEquals(listOf("Ann", "Bob"), rows.drop(1).map { it.wifiInfo.userName })
        assertEquals(3, rows[1].wifiInfo.userIconIndex)
        // The disconnect frames carry the same string as Ann's found frames, and that string is
        // what removes her row.
        send(ChunkCodec().encodeDisconnectChunks(ann.first), ann.second)
        idle()
        // rows is not fetched again, so the adapter's list must have changed in place.
        assertEquals(listOf("Bob"), rows.drop(1).map { it.wifiInfo.userName })
        // With Ann gone, Bob's row is at position 1.
        row(a, 1).performClick()
        idle()
        assertJoined(a, bobsNetwork)
    }

    /** The system's broadcast when this phone has joined the sender's group. */
    private fun groupJoined(owner: String?) {
        // With a null owner the group has no owner address, so the screen must find one some other
        // way.
        val info = WifiP2pInfo().apply { groupFormed = true; groupOwnerAddress = owner?.let { InetAddress.getByName(it) } }
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info))
        // The receiver gets the broadcast only once the looper runs.
        idle()
    }

    /** What this phone's Wi-Fi reports: the network it is on and the gateway its DHCP gave. */
    private fun station(ssid: String, gateway: String) {
        // The shadow of the same WifiManager that XSWiFiManager holds, so the screen reads these
        // values.
        val wifi = Shadow.extract<ShadowWifiManager>(XSWiFiManager.getInstance().wifiManager)
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also {
            // Android reports the SSID in quotes, and COMPLETED marks the station as associated.
            shadowOf(it).setSSID("\"$ssid\""); shadowOf(it).setSupplicantState(SupplicantState.COMPLETED)
        })
        wifi.setDhcpInfo(DhcpInfo().apply {
            this.gateway = InetAddress.getByName(gateway).address.foldIndexed(0) { i, acc, b -> acc or ((b.toInt() and 0xff) shl (8 * i)) }
        })
    }

    /** Scans the sender's code; the system then reports the group joined, with [owner] as its address. */
    private fun joinGroup(owner: String?): WifiConnectActivity {
        val a = openReceiver()
        showCode(a.mDataBind.qrScanView, sender.createTransferQrStr())
        // The group broadcast is sent only after connect has been called, as the system would send
        // it.
        waitFor("the join") { JoiningP2pManager.joined != null }
        groupJoined(owner)
        return a
    }

    @Test
    fun finishedJoinPairsWithTheGroupOwner() {
        joinGroup("127.0.0.1")
        waitFor("pairing") { Constants.baseUrl != null }
        // Pairing targets the group owner on port 6688.
        assertEquals("http://127.0.0.1:6688", Constants.baseUrl)
    }

    @Test
    fun joinWithoutOwnerAddressPairsWithTheDhcpGateway() {
        // A gateway that differs from the owner address of the first test, so the assert shows
        // which source was used.
        station(sender.wifiSsid, "127.0.0.2")
        joinGroup(null)
        waitFor("pairing") { Constants.baseUrl != null }
        assertEquals("http://127.0.0.2:6688", Constants.baseUrl)
    }

    @Test
    fun joinWithoutAnyAddressTimesOutInsteadOfPairingWithNoAddress() {
        station(sender.wifiSsid, "0.0.0.0")
        val a = joinGroup(null)
        val timeOut = "CommonMvFragmentDialog" + R.layout.trans_dialog_connect_time_out
        waitFor("the time-out dialog") { a.supportFragmentManager.findFragmentByTag(timeOut) != null }
        // baseUrl staying null shows that no pairing started with an empty address.
        assertNull(Constants.baseUrl)
    }
}
