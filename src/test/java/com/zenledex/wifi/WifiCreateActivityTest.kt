package com.zenledex.wifi

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ble.ChunkCodec
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.TransConfig
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.utils.MD5Utils
import com.zenledex.business.utils.NetUtils
import com.zenledex.business.wifi.QrCodeConstance
import com.zenledex.business.wedgit.trans.WiFiPassWordView
import com.zenledex.business.wifi.WifiLockManager
import com.zenledex.trans.MainActivity
import com.zenledex.webserver.FileDataManager
import com.zenledex.webserver.WebServerManager
import com.zenledex.wifi.bluetooth.BleConfig
import com.zenledex.wifi.bluetooth.BleDevice
import com.zenledex.wifi.bluetooth.BleManager
import com.zenledex.wifi.bluetooth.BleUtil
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.time.Duration
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.LinkedBlockingQueue

/**
 * Native graphics give bitmaps real pixels, which decoding the on-screen QR code needs.
 */
@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WifiChipShadow::class, SenderP2pShadow::class, ReceiverGattShadow::class])
class WifiCreateActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so closeScreen can destroy whatever screen a test opened.
     */
    private var screen: ActivityController<WifiCreateActivity>? = null

    @Before
    fun setUp() {
        // The same user for every test; debug is on.
        TransBaseApplication.initTarnsConfig(TransConfig(userName = "Ann", userAvatarIndex = 3, isDebug = true))
        // What the permission flow checks, granted as on a phone where nothing is missing.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Statics shared with the shadows, reset so that a group or frames from an earlier test
        // cannot satisfy an assert here.
        WifiChipShadow.p2pSupported = true
        SenderP2pShadow.formsGroup = true
        SenderP2pShadow.group = null
        ReceiverGattShadow.frames.clear()
        FileDataManager.sendFileData.clear()
    }

    /** MainActivity's create button, then the screen it starts, until the group and the server are up. */
    private fun openSender(waitForQr: Boolean = true): ActivityController<WifiCreateActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mDataBind.nioSocketPage.performClick()  // one item queued: this app
        main.mDataBind.wifiBtnStartCreate.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The intent is taken from the application's queue and must target the create screen.
        assertEquals(WifiCreateActivity::class.java.name, intent.component!!.className)
        // Also stored in the field, so the screen is torn down even if a wait below fails.
        val screen = Robolectric.buildActivity(WifiCreateActivity::class.java, intent).setup().also { screen = it }
        // Skipped when no group forms, because the QR code never appears then.
        if (waitForQr) waitFor("QR code") { screen.get().mDataBind.transWifiQrCode.drawable != null }
        // A server still starting ignores shutdown (AndServer): wait until it says it runs.
        if (waitForQr) waitFor("server started") { WebServerManager.getWebServerStatus() }
        return screen
    }

    @After
    fun closeScreen() {
        // Skipped when a test has already destroyed the screen itself.
        screen?.takeUnless { it.get().isDestroyed }?.destroy()
        // The server stops asynchronously, so without this wait the next test's server could find
        // port 6688 still taken.
        waitFor("server stopped") { !serverListens() }
    }

    /**
     * True when something accepts a connection on the port; a refused connection throws
     * IOException and gives false.
     */
    private fun serverListens(): Boolean = try { Socket("127.0.0.1", 6688).close(); true } catch (e: IOException) { false }

    @Test
    fun groupShowsPasswordCodeAndQrAndServerAnswers() {
        val screen = openSender().get()
        val b = screen.mDataBind
        // The title counts the single item selected in openSender.
        assertEquals(app.getString(com.zenledex.trans.R.string.trans_sender_x_file_select, 1), b.transSenderTitle.text.toString())
        assertEquals(View.VISIBLE, b.transWifiQrCode.visibility)
        val code = listOf(b.phoneCodeTv1, b.phoneCodeTv2, b.phoneCodeTv3, b.phoneCodeTv4).joinToString("") { it.text }
        val group = SenderP2pShadow.group!!
        // The group's passphrase is the first 8 characters of the MD5 string of its network name.
        assertEquals(MD5Utils.getMD5String(group.networkName).substring(0, 8), group.passphrase)
        assertEquals(group.passphrase, b.transWifiPwd.text)
        // The four digits give the receiver the same network name and password.
        val fromCode = WifiInfoModel().apply { initReceiverConnectModel(code) }
        assertEquals(group.networkName, fromCode.wifiSsid)
        assertEquals(group.passphrase, fromCode.wifiPwd)
        // The QR code on the screen decodes to the same network.
        val bitmap = (b.transWifiQrCode.drawable as BitmapDrawable).bitmap
        // The drawable's ARGB pixels go to the zxing reader, just as a camera image would.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        val fromQr = WifiInfoModel()
        // isXshareCode accepts the text and fills fromQr with the network it carries.
        assertTrue(QrCodeConstance.isXshareCode(text, fromQr))
        assertEquals(group.networkName, fromQr.wifiSsid)
        assertEquals(group.passphrase, fromQr.wifiPwd)
        val reply = URL("http://127.0.0.1:6688/getFileList").openConnection() as HttpURLConnection
        // A 5-second read limit makes a stalled server fail the test instead of hanging it.
        reply.readTimeout = 5000
        assertEquals(200, reply.responseCode)
        // The Wi-Fi lock is held while the screen is up.
        assertTrue(WifiLockManager.getInstance().wifiLock?.isHeld == true)
    }

    @Test
    fun passwordViewGrowsWithItsTextAndDrawsAfterLeavingTheWindow() {
        val pwd = openSender().get().mDataBind.transWifiPwd
        // 100 ms of looper time lets the first layout pass finish before the text changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Sixteen narrow glyphs; the view must request a new layout so that it can grow with its
        // text.
        pwd.setText("IlIlIlIlIlIlIlIl")
        assertTrue(pwd.isLayoutRequested)
        // taken off the window and put back, as a list or a pager does
        val parent = pwd.parent as ViewGroup
        val index = parent.indexOfChild(pwd)
        // Detached and attached again at the same index, then drawn into a 400x100 bitmap; the
        // test passes if none of this throws.
        parent.removeView(pwd)
        parent.addView(pwd, index)
        pwd.draw(Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)))
        // made in code
        WiFiPassWordView(pwd.context).setText("Il")
    }

    @Test
    fun everyReceiverFoundByScanGetsNetworkDetailsInChunks() {
        // The one BleManager of this JVM keeps the adapter of the test that first used it.
        val adapter = BleManager::class.java.getDeclaredField("bluetoothAdapter").apply { isAccessible = true }
            .get(BleManager.getInstance()) as BluetoothAdapter
        // The scanner reports results only while the adapter is on.
        shadowOf(adapter).setEnabled(true)
        val receivers = listOf("11:22:33:44:55:66", "11:22:33:44:55:77").map { adapter.getRemoteDevice(it) }
        // 21 bytes: five header bytes and then the 16-byte service UUID, low long first in
        // little-endian order, so ScanRecord.parseFromBytes reads back XSHARE_SERVER_UUID.
        val advert = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN).put(byteArrayOf(2, 1, 6, 17, 7))
            .putLong(BleConfig.XSHARE_SERVER_UUID.leastSignificantBits).putLong(BleConfig.XSHARE_SERVER_UUID.mostSignificantBits)
        for (receiver in receivers) {
            // Each receiver gets its own service with a writable characteristic for the sender to
            // write to.
            val service = BluetoothGattService(BleConfig.XSHARE_SERVER_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(BluetoothGattCharacteristic(BleConfig.UUID_CHAR_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            // Each receiver accepts the connection and offers its service, as its peripheral does.
            shadowOf(receiver).setGattConnectionInterceptor { gatt ->
                shadowOf(gatt).addDiscoverableService(service)
                // The connected callback is posted to the main looper instead of being called
                // inside the interceptor.
                Handler(Looper.getMainLooper()).post {
                    shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
                }
            }
            // Both receivers are queued on the scanner before the screen opens and starts
            // scanning.
            shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(receiver, ScanRecord.parseFromBytes(advert.array()), -50, 0))
        }

        // The version in the QR model must equal the one sent over BLE.
        val qrVersion = openSender().get().mViewModel.wifiInfoModel.value!!.versionCode
        for (receiver in receivers) {
            // A function, so each check reads the frames recorded by that time.
            val frames = { ReceiverGattShadow.frames[receiver.address].orEmpty() }
            // The single byte 2 must arrive last; every frame before it must start with 3, and
            // that byte is stripped before the chunks are joined.
            waitFor("the closing frame to ${receiver.address}") { frames().lastOrNull()?.contentEquals(byteArrayOf(2)) == true }
            val chunks = frames().dropLast(1).map { assertEquals(3, it[0].toInt()); it.copyOfRange(1, it.size) }
            // joinChunks takes the chunks as a queue in their arrival order.
            val sent: BleDevice = BleUtil.covertToBleDevices(ChunkCodec().joinChunks(LinkedBlockingQueue(chunks)))!!
            // The decoded device must carry the group's name and passphrase, the owner address as
            // a number that NetUtils.longToIp turns back into text, and the QR model's version.
            assertEquals(SenderP2pShadow.group!!.networkName, sent.i)
            assertEquals(SenderP2pShadow.group!!.passphrase, sent.w)
            assertEquals(SenderP2pShadow.OWNER, NetUtils.longToIp(sent.p))
            assertEquals(qrVersion, sent.v)
        }
    }

    @Test
    fun closeReleasesGroupAndStopsServer() {
        val controller = openSender()
        assertTrue(serverListens())
        // The close button only marks the screen as finishing; the test then drives the lifecycle
        // to destroy itself.
        controller.get().mDataBind.transSendClose.performClick()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        // Destroying the screen must release the group.
        assertNull(SenderP2pShadow.group)
        // The server stops asynchronously, so the test waits instead of asserting at once.
        waitFor("server stopped") { !serverListens() }
    }

    @Test
    fun groupWhoseInfoNeverComesEndsInFailure() {
        // No group forms, so the screen gets no group info and the QR code never appears.
        SenderP2pShadow.formsGroup = false
        val model = openSender(waitForQr = false).get().mViewModel
        // isWifiCreating turns false when creation gives up; the toast then reports code 1001.
        waitFor("the failure") { !model.isWifiCreating.get() }
        assertEquals("WIFI创建失败：code = 1001", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun phoneWithoutWifiDirectFallsBackToHotspot() {
        // Without Wi-Fi Direct no group forms, so the group stays null while the screen still
        // shows a network.
        WifiChipShadow.p2pSupported = false
        val screen = openSender().get()
        val model = screen.mViewModel.wifiInfoModel.value!!
        assertNull(SenderP2pShadow.group)
        assertTrue(model.wifiSsid.startsWith(app.getString(com.zenledex.trans.R.string.wifi_ap_prefix)))
        // The hotspot's password follows the same MD5 rule as the group's.
        assertEquals(MD5Utils.getMD5String(model.wifiSsid).substring(0, 8), screen.mDataBind.transWifiPwd.text)
    }
}
