/*
 * Drives PermissionsActivity under Robolectric through startPermissionsActivity, whose two
 * callbacks record into granted and notGranted. The helpers play the user's part: open builds the
 * screen from the intent that call starts, clickOpen taps a row's Open button, and answer replies
 * to the resulting request in place of the system permission UI. The tests check which rows
 * appear, how rows turn to granted after runtime requests or after a settings page returns, and
 * the dialog for a permission that can no longer be requested. Each assertion is made after the
 * main looper has been idled, so that posted UI updates have landed.
 */
package com.zenledex.business.permissions

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.zenledex.base.dialog.TipsFragmentDialog
import com.zenledex.trans.MainActivity
import com.zenledex.trans.R
import com.zenledex.trans.databinding.TransActivityPermissionsBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Each value passed to the success callback is appended here, and each failure callback adds
     * one to notGranted. This lets the tests check how many times each callback fired.
     */
    private val granted = mutableListOf<Boolean>()
    private var notGranted = 0

    /**
     * Runs main-looper tasks that fall due within the next 50 ms of Robolectric's clock, which
     * includes delayed posts that update the rows.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Opens the screen as the sender and receiver screens do. */
    private fun open(vararg keys: String): ActivityController<PermissionsActivity> {
        PermissionsActivity.startPermissionsActivity(app, keys.toMutableList(), "transfer", { granted += it }, { notGranted++ })
        // The intent that startPermissionsActivity started is captured by the application shadow
        // and then built into the activity. setup runs the activity through create, start, resume
        // and visible.
        return Robolectric.buildActivity(PermissionsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun row(a: PermissionsActivity, type: String): View {
        // A row is located by the adapter position of its type in the view model's list, so
        // positions follow that list's order.
        val i = a.mViewModel.permissionsItemList.indexOfFirst { it.type == type }
        return (a.mDataBind as TransActivityPermissionsBindingImpl).mboundView2.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun clickOpen(a: PermissionsActivity, type: String) {
        row(a, type).findViewById<View>(R.id.btn_open).performClick()
        idle()
    }

    /**
     * A granted row shows the pass icon and hides its Open button.
     */
    private fun assertGranted(a: PermissionsActivity, type: String) {
        assertEquals(View.VISIBLE, row(a, type).findViewById<View>(R.id.iv_pass).visibility)
        assertEquals(View.GONE, row(a, type).findViewById<View>(R.id.btn_open).visibility)
    }

    /** Answers the runtime-permission request the screen made, as the system's permission UI does. */
    private fun answer(a: Activity, grant: Boolean) {
        // The screen's request shows up as the next activity started for a result. The permission
        // names are read from that request's extras.
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // The permissions are granted in the shadow before the result is delivered, so any check
        // the screen makes on receiving the result already sees them granted.
        if (grant) shadowOf(app).grantPermissions(*names)
        // Every requested name gets the same answer, for example two GRANTED entries when two
        // names were asked for.
        val results = IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        idle()
    }

    @Test
    fun onlyMissingKeysGetRowsAndNothingMissingGoesStraightOn() {
        // Write-settings is refused while the camera is granted and package installs are allowed.
        // Wi-Fi and both location providers are off. The expected rows below show that only
        // missing keys get a row.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        wifi.isWifiEnabled = false
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mDataBind.btnPermissions.performClick()
        val a = Robolectric.buildActivity(PermissionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // VPN and USB tethering follow this machine's network interfaces.
        val rows = a.mViewModel.permissionsItemList.map { it.type } - setOf("VPN", "TYPE_NET_USB_SHARE")
        assertEquals(listOf("TYPE_SETTING", "WIFI", "BLUETOOTH", "GPS", "LOCATION"), rows)

        // Neither CAMERA nor HOTSPOT produces a row here, and the call reports false through the
        // success callback without starting any screen.
        PermissionsActivity.startPermissionsActivity(main, mutableListOf("CAMERA", "HOTSPOT"), "transfer", { granted += it }, {})
        assertEquals(listOf(false), granted)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun grantingRuntimePermissionsTurnsRowsAndNextDispatches() {
        val controller = open("CAMERA", "LOCATION")
        val a = controller.get()
        clickOpen(a, "CAMERA")
        answer(a, grant = true)
        assertGranted(a, "CAMERA")
        // Next stays disabled while LOCATION is still missing.
        assertFalse(a.mDataBind.btnNext.isEnabled)

        clickOpen(a, "LOCATION")
        answer(a, grant = true)
        assertGranted(a, "LOCATION")
        // Once the last row is granted, the loading indicator is shown.
        assertEquals(View.VISIBLE, a.mDataBind.ivLoading.visibility)
        a.mDataBind.btnNext.performClick()
        // Pressing Next reports true once and finishes the screen.
        assertEquals(listOf(true), granted)
        assertTrue(a.isFinishing)
        controller.destroy()
        // Destroying the screen and running 2 s of delayed work must not report a second time or
        // call the failure callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(true), granted)
        assertEquals(0, notGranted)
    }

    @Test
    fun settingsPageRowIsCheckedAgainWhenThePageReturns() {
        // With Wi-Fi off, the WIFI key is missing and gets a row.
        wifi.isWifiEnabled = false
        val a = open("WIFI").get()
        clickOpen(a, "WIFI")
        // While the settings page is open the row waits: its spinner shows in place of "Open".
        assertEquals(View.VISIBLE, row(a, "WIFI").findViewById<View>(R.id.iv_loading).visibility)
        var page = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_WIFI_SETTINGS, page.action)
        // Coming back with Wi-Fi still off puts the row back to its Open button.
        shadowOf(a).receiveResult(page, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(View.VISIBLE, row(a, "WIFI").findViewById<View>(R.id.btn_open).visibility)
        assertEquals(View.GONE, row(a, "WIFI").findViewById<View>(R.id.iv_loading).visibility)

        clickOpen(a, "WIFI")
        page = shadowOf(a).nextStartedActivityForResult.intent
        // Wi-Fi is switched on before the page returns, and the row is checked again even though
        // the result is CANCELED.
        wifi.isWifiEnabled = true
        shadowOf(a).receiveResult(page, Activity.RESULT_CANCELED, null)
        idle()
        assertGranted(a, "WIFI")
        // Once every row is granted, the screen reports true and finishes by itself within 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true), granted)
        assertTrue(a.isFinishing)
    }

    @Test
    fun permanentlyDeniedPermissionShowsTheDialog() {
        // A denial with no rationale to show is the case where the system will not ask again,
        // which leads to the dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        val a = open("CAMERA").get()
        clickOpen(a, "CAMERA")
        answer(a, grant = false)
        val dialog = a.supportFragmentManager.findFragmentByTag("TipsFragmentDialog") as TipsFragmentDialog
        assertTrue(dialog.dialog!!.isShowing)
        val title = dialog.dialog!!.findViewById<TextView>(R.id.trans_tips_title).text
        assertEquals(a.getString(R.string.trans_permission_denied), title.toString())

        // The dialog's right button opens this app's details page in Settings, started for a
        // result.
        dialog.dialog!!.findViewById<View>(R.id.trans_tips_right).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertTrue("started for its result", started.requestCode >= 0)
        val page = started.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.action)
        assertEquals("package:${a.packageName}", page.dataString)
        // The permission is granted while the settings page is open. When the page returns, the
        // row is checked again and the dialog is removed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(a).receiveResult(page, Activity.RESULT_CANCELED, null)
        idle()
        assertGranted(a, "CAMERA")
        assertNull(a.supportFragmentManager.findFragmentByTag("TipsFragmentDialog"))
    }
}
