/*
 * A base FragmentActivity that sets up the layout and status bar, and runs one permission or
 * system-setting request at a time. requestPermissionForResult checks the companion's
 * hasPermission first. If the check fails, it stores the pending keys in mPermissions and wraps
 * the caller's callbacks into the three private callback fields. It then either opens a system
 * settings screen or asks XXPermissions for runtime permissions. The answer arrives through the
 * XXPermissions callback, onActivityResult or onRequestPermissionsResult. Both overrides re-run
 * hasPermissions on mPermissions and then call the stored callbacks, so a new request replaces
 * whatever an earlier one left pending.
 */
package com.zenledex.base.mvvm

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.gyf.immersionbar.ImmersionBar
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.dialog.TipsFragmentDialog
import com.zenledex.base.thridlib.statusbarlib.ImmersionBarHelper
import com.zenledex.base.util.DLog
import com.zenledex.base.utilExt.dip
import com.zenledex.permissions.OnPermissionCallback
import com.zenledex.permissions.XXPermissions
import com.zenledex.trans.R

import java.lang.reflect.Method
import java.net.NetworkInterface
import java.util.Collections

/**
 * Subclasses supply getLayoutId and initData. The permission state below is per activity instance,
 * and a second request overwrites the callbacks and pending keys of the first.
 */
abstract class BaseActivity : FragmentActivity() {

    /**
     * A 40 by 40 dp box, centred at the bottom of the content frame, built on first use.
     * rootViewAddView applies it to every view it adds, and subclasses may override it.
     */
    open val layoutParams by lazy {
        FrameLayout.LayoutParams(dip(40), dip(40)).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // 设置底部距离为25dp
            setMargins(0, 0, 0, dip(25))
        }
    }

    /**
     * Created on the first status bar call and reused by every setStatusBar variant after that.
     */
    private val immersionBarHelper  by lazy {
        ImmersionBarHelper.create(this)
    }

    /**
     * When true, onCreate sets no layout and calls neither initView nor initData, so the subclass
     * must do all three itself.
     */
    open val isDataBind: Boolean = false

    /**
     * The layout is set before initView so views can be looked up there, and initData runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isDataBind) {
            setContentView(getLayoutId())
            initView()
            initData()
        }

    }

    /**
     * The dialog is kept in permissionDialog so either result override can dismiss it once the
     * permission is granted. The right button leaves the dialog open while the permission screen
     * is shown.
     */
    internal fun showPermanentlyDeniedDialog(list: List<String>, function: () -> Unit) {
        permissionDialog = TipsFragmentDialog().apply {
            setTitleText(TransBaseApplication.CONTEXT.resources.getString(R.string.trans_permission_denied))
            setContentText(TransBaseApplication.CONTEXT.resources.getString(R.string.trans_permission_required))
            setLeftBtnText(TransBaseApplication.CONTEXT.resources.getString(R.string.trans_base_cancel))
            setRightBtnText(TransBaseApplication.CONTEXT.resources.getString(R.string.trans_base_to_set))
            setDialogCancel(false)
            setLeftBtnClick {
                dismiss()
                // With mPermissions null, both result overrides skip their check, so no later
                // result runs granted or permanently-denied callbacks for this request.
                this@BaseActivity.mPermissions = null
                function()
            }
            setRightBtnClick {
                XXPermissions.startPermissionActivity(
                    activity, list
                )
            }
            show(this@BaseActivity)
        }
    }

    fun navigationBarHeight(): Int = ImmersionBar.getNavigationBarHeight(this)


    open fun initView(){}

    abstract fun initData()

    abstract fun getLayoutId(): Int


    /**
     * All status bar setters forward to the shared helper; this overload takes the colour as a
     * string.
     */
    open fun setStatusBar(color: String?) {
        immersionBarHelper.init(color)
    }

    open fun setStatusBar(@ColorRes color: Int) {
        immersionBarHelper.init(color)
    }

    /**
     * 状态栏文字内容图标适配
     */
    open fun setStatusBar(@ColorRes color: Int, isDark: Boolean) {
        immersionBarHelper.init(color, isDark)
    }

    /**
     * 设置透明状态栏
     */
    open fun setTransparentStatusBar() {
        immersionBarHelper.defaultInit()
    }

    open fun setTransparentStatusBarWhiteFont() {
        immersionBarHelper.defaultInitWhiteFont()
    }

    /**
     * A View that already has a parent cannot be added again, so it is first detached from its
     * FrameLayout parent. Calling this twice with the same view leaves one copy, re-added as the
     * last child of the content frame, where it draws on top.
     */
    open fun rootViewAddView(view: View) {
        val rootView = findViewById<FrameLayout>(android.R.id.content)
        val parent = view.parent as? FrameLayout
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view)
        }
        rootView.addView(view, layoutParams)
    }


    /**
     * The callbacks default to no-ops, so the result overrides can call them safely before any
     * request has set them.
     */
    private var requestPermissionGranted: (() -> Unit) = {}
    private var requestPermissionDenied: (() -> Unit) = {}
    private var requestPermanentlyDenied: (() -> Unit) = {}
    /**
     * Non-null while a request waits for its answer. It holds the keys to re-check, which can be
     * special keys such as "WIFI" as well as manifest permission names.
     */
    var mPermissions: List<String>? = null
    /**
     * The most recent permanently-denied dialog. It stays referenced after it is dismissed.
     */
    private var permissionDialog: TipsFragmentDialog? = null
    /**
     * Special keys such as "WIFI" or "GPS" open a settings screen. "LOCATION" and "CAMERA" map to
     * manifest permissions, and any other string is requested as a manifest permission name. When
     * the check already passes, actionGranted runs at once and no stored state changes.
     */
    fun requestPermissionForResult(
        permission: String,
        actionDenied: () -> Unit,
        actionGranted: () -> Unit,
        actionPermanentlyDenied: () -> Unit
    ) {
        if (!hasPermission(permission)) {
            // The key itself is stored. When a settings screen returns, the same hasPermission
            // branch decides the outcome. For example, for "WIFI", turning Wi-Fi on and coming
            // back makes onActivityResult run the granted callback.
            mPermissions = mutableListOf(permission)

            // Either outcome ends the request, so a later result can't run these callbacks again.
            requestPermissionDenied = { mPermissions = null; actionDenied() }
            requestPermissionGranted = { mPermissions = null; actionGranted() }
            // This callback is stored unwrapped, so running it leaves mPermissions set and a later
            // result can still report a grant.
            requestPermanentlyDenied = actionPermanentlyDenied

            // Each settings key returns here without involving XXPermissions. Its outcome comes
            // through onActivityResult, or through onRequestPermissionsResult for storage below R
            // and Bluetooth on S and above. "HOTSPOT" and "TYPE_CLOSE_HOTSPOT" open the same
            // screen but are re-checked by different branches.
            when (permission) {
                "HOTSPOT" -> {
                    gotoHotSpotSetting()
                    return
                }
                "STORAGE" -> {
                    gotoStorageSetting()
                    return
                }

                "WIFI" -> {
                    gotoWifiSetting()
                    return
                }

                "GPS" -> {
                    gotoGpsSetting()
                    return
                }

                "BLUETOOTH" -> {
                    gotoBluetoothSetting()
                    return
                }

                "TYPE_SETTING" -> {
                    gotoManageWriteSetting()
                    return
                }

                "INSTALL_APPS" -> {
                    gotoInstallAppsSetting()
                    return
                }

                "TYPE_CLOSE_HOTSPOT" -> {
                    gotoHotSpotSetting()
                    return
                }

                "VPN" -> {
                    gotoVpnSetting()
                    return
                }

                "TYPE_NET_USB_SHARE" -> {
                    gotoNetUsbShareSetting()
                    return
                }

                else -> { }
            }

            // "LOCATION" becomes fine plus coarse location and "CAMERA" becomes the camera
            // permission. Any other string is passed on unchanged.
            XXPermissions.with(this).permission(when (permission) {
                "LOCATION" -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                "CAMERA" -> arrayOf(Manifest.permission.CAMERA)
                else -> arrayOf(permission)
            }).request(object : OnPermissionCallback {
                // A partial grant (all false) runs nothing from here.
                override fun onGranted(permission: MutableList<String>?, all: Boolean) {
                    if (all) {
                        requestPermissionGranted()
                    }
                }

                // A permanent denial shows the dialog, and its cancel button runs
                // actionPermanentlyDenied. When never is true but the list is null, nothing runs.
                // Any other denial runs the wrapped denied callback, which clears mPermissions.
                override fun onDenied(permission: MutableList<String>?, never: Boolean) {
                    if (never) {
                        permission?.let {
                            showPermanentlyDeniedDialog(it, actionPermanentlyDenied)
                        }
                    } else {
                        requestPermissionDenied()
                    }
                }
            })
        } else {
            // The callback runs directly, so mPermissions and the stored callbacks keep whatever
            // an earlier request left.
            actionGranted()
        }

    }

    /**
     * The list goes to XXPermissions as it stands. No special key is routed to a settings screen,
     * but hasPermissions still checks each entry through hasPermission's branches.
     */
    fun requestPermissionForResult(
        permission: List<String>,
        actionDenied: () -> Unit,
        actionGranted: () -> Unit,
        actionPermanentlyDenied: () -> Unit
    ) {
        if (!hasPermissions(permission)) {
            mPermissions = permission
            // Either outcome ends the request, so a later result can't run these callbacks again.
            requestPermissionDenied = { mPermissions = null; actionDenied() }
            requestPermissionGranted = { mPermissions = null; actionGranted() }
            requestPermanentlyDenied = actionPermanentlyDenied
            XXPermissions.with(this).permission(permission).request(object : OnPermissionCallback {
                override fun onGranted(permission: MutableList<String>?, all: Boolean) {
                    if (all) {
                        requestPermissionGranted()
                    }
                }

                override fun onDenied(permission: MutableList<String>?, never: Boolean) {
                    // Unlike the single-key variant, a null list with never true falls through to
                    // the denied callback.
                    if (never && permission != null) {
                        showPermanentlyDeniedDialog(permission, actionPermanentlyDenied)
                    } else {
                        requestPermissionDenied()
                    }
                }
            })
        } else {
            actionGranted()
        }
    }

    /**
     * The request code is ignored. Any permission result while a request is pending re-checks the
     * stored keys. This includes the results of gotoStorageSetting below R and
     * gotoBluetoothSetting on S and above.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        mPermissions?.let {
            if (hasPermissions(it)) {
                // Cleared before the callback, so a new request started inside the callback keeps
                // its own pending keys.
                mPermissions = null
                requestPermissionGranted()
                permissionDialog?.dismiss()
            } else {
                // Failure runs the permanently-denied callback and keeps mPermissions, so a later
                // result can still succeed.
                requestPermanentlyDenied()
            }
        }
    }

    /**
     * Request and result codes are both ignored. The outcome depends only on re-running
     * hasPermissions against the current device state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPermissions?.let {
            if (hasPermissions(it)) {
                mPermissions = null
                requestPermissionGranted()
                permissionDialog?.dismiss()
            } else {
                requestPermanentlyDenied()
            }
        }
    }

    /**
     * If the screen cannot start, the exception is swallowed, no callback runs and mPermissions
     * stays set.
     */
    private fun gotoManageWriteSetting() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:${packageName}")
        try {
            startActivityForResult(intent, 1001)
        } catch (ignore: Exception) {
        }
    }

    /**
     * 前往位置信息设置
     */
    private fun gotoGpsSetting() {
        // Opens the system-wide location settings screen, so no package data is attached. A launch
        // failure is swallowed.
        try {
            startActivityForResult(
                Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                ), 1000
            )
        } catch (ignore: Exception) {
        }
    }

    /**
     * 前往外部存储设置
     */
    private fun gotoStorageSetting() {
        // On R and above this opens the all-files access screen with a request code other than -1,
        // so the result comes back to onActivityResult.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                gotoALLFileAccessSetting(this, 1002)
            } else {
                // mPermissions is replaced with the two manifest permissions, so
                // onRequestPermissionsResult re-checks those instead of the "STORAGE" key.
                mPermissions = mutableListOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                ActivityCompat.requestPermissions(
                    this, mPermissions!!.toTypedArray(), 1002
                )
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * 前往Wifi设置
     */
    private fun gotoWifiSetting() {
        try {
            startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 100)
        } catch (ignore: Exception) {
        }
    }


    /**
     * 前往蓝牙设置
     */
    private fun gotoBluetoothSetting() {
        // On S and above, all three Bluetooth runtime permissions are required, which includes
        // advertise as well as the two that hasPermission checks. Below S, the check is whether
        // the adapter is on.
        val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH_ADVERTISE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        }

        if (permissionGranted) {
            // Runs the wrapped granted callback at once, which also clears mPermissions.
            requestPermissionGranted()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    val permissions = arrayOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    )
                    // The result reaches onRequestPermissionsResult, which re-checks "BLUETOOTH",
                    // meaning only scan and connect.
                    ActivityCompat.requestPermissions(this, permissions, 400)
                    return
                } catch (exp: java.lang.Exception) {
                    DLog.e("XSLOG", "requestPermissions error:" + exp.message)
                    return
                }
            } else {
                try {
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    startActivityForResult(intent, 100)
                    return
                } catch (ignore: Exception) {
                }
            }

            // Reached only below S, when the Bluetooth settings screen could not be opened.
            requestPermissionDenied()
        }
    }

    /**
     * 前往VPN设置
     */
    private fun gotoVpnSetting() {
        // On return, onActivityResult re-checks "VPN", which passes only when no tun0, tun1 or
        // ppp0 interface is up.
        try {
            startActivityForResult(Intent(Settings.ACTION_VPN_SETTINGS), 100)
        } catch (ignore: Exception) {
        }
    }

    /**
     * 前往热点设置界面
     */
    private fun gotoHotSpotSetting() {
        // On return, onActivityResult re-checks whichever hotspot key started the request.
        try {
            val wifi =
                TransBaseApplication.transBaseApplication.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Wi-Fi is switched off before the tether screen opens. If the explicit settings
            // component is missing, the exception is printed and the denied callback runs.
            wifi.isWifiEnabled = false
            val intent = Intent()
            intent.component =
                ComponentName("com.android.settings", "com.android.settings.TetherSettings")
            startActivityForResult(intent, 101)
        } catch (e: Exception) {
            e.printStackTrace()
            requestPermissionDenied()
        }
    }

    /**
     * 前往安装未知应用设置
     */
    private fun gotoInstallAppsSetting() {
        try {
            // Below O nothing is launched and no callback runs. hasPermission("INSTALL_APPS") is
            // true there, so callers do not arrive here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val uri = Uri.parse("package:" + packageName)
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                startActivityForResult(intent, 1001)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the same tether settings component as the hotspot path. If it cannot start, the denied
     * callback runs.
     */
    private fun gotoNetUsbShareSetting() {
        val intent = Intent()
        try {
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.TetherSettings"
            )
            startActivityForResult(intent, 1003)
        } catch (e: Exception) {
            e.printStackTrace()
            requestPermissionDenied()
        }

    }

    /**
     * The checks read device state through the application object, so they can run without an
     * activity instance.
     */
    companion object {

        /**
         * Each special key has its own check of device state, and any other string is checked as a
         * manifest permission. Several keys measure whether a radio or setting is on rather than
         * whether a permission is granted.
         */
        fun hasPermission(permission: String): Boolean {
            return when (permission) {
                "STORAGE" -> {
                    // On R and above, storage means all-files access. Below R, both read and write
                    // external storage must be granted.
                    val hasPermission =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            hasExternalStoragePermission()
                        } else {
                            (checkWriteExternalStorage(TransBaseApplication.CONTEXT)
                                    && checkReadExternalStorage(TransBaseApplication.CONTEXT))
                        }
                    if (!hasPermission) {
                        hasPermissions(
                            mutableListOf(
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        )
                    }
                    hasPermission
                }
                "WIFI" -> {
                    val wifiManager =
                        TransBaseApplication.transBaseApplication.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // True when the Wi-Fi radio is on. No permission is involved.
                    wifiManager.isWifiEnabled
                }

                "BLUETOOTH" -> {
                    // On S and above, only scan and connect are checked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ContextCompat.checkSelfPermission(
                            TransBaseApplication.transBaseApplication,
                            Manifest.permission.BLUETOOTH_SCAN
                        ) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(
                            TransBaseApplication.transBaseApplication,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    } else {
                        // Below S the check is whether the Bluetooth adapter is on.
                        BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
                    }
                }

                "GPS" -> {
                    val locationManager =
                        TransBaseApplication.transBaseApplication.getSystemService(
                            Context.LOCATION_SERVICE
                        ) as LocationManager
                    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val networkEnabled =
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    // True when either provider is on. For example, with GPS off and network on,
                    // this is !(true && false), which is true.
                    !(!gpsEnabled && !networkEnabled)
                }

                "TYPE_SETTING" -> {
                    // Always true below M. On M and above, it equals Settings.System.canWrite. For
                    // example, on API 22 the left operand is false, so the result is !false, which
                    // is true.
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
                        TransBaseApplication.transBaseApplication
                    ))
                }


                "HOTSPOT" -> {
                    val wifi =
                        TransBaseApplication.transBaseApplication.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // Below O, the result comes from calling isWifiApEnabled by reflection. It is
                    // true only when the access point is on and the SDK is not N_MR1, and a
                    // reflection failure counts as true. On O and above the check always passes,
                    // so no settings screen opens.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        val method: Method?
                        try {
                            method = Class.forName("android.net.wifi.WifiManager").getDeclaredMethod("isWifiApEnabled")
                            val apEnabled = method!!.invoke(wifi) as Boolean
                            if (apEnabled && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                                return true
                            } else {
                                return false
                            }

                        } catch (exp: Exception) {
                            DLog.e("XSLOG", "Exception when isWifiApEnabled:" + exp.message)
                            return true
                        }

                    } else {
                        return true
                    }
                }

                "TYPE_CLOSE_HOTSPOT" -> {
                    val wifi =
                        TransBaseApplication.transBaseApplication.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // On P and above, true when the access point is off, and a reflection failure
                    // counts as true. Below P this always returns true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        var result = false
                        val method: Method?
                        try {
                            method = Class.forName("android.net.wifi.WifiManager").getDeclaredMethod("isWifiApEnabled")
                            result = !(method!!.invoke(wifi) as Boolean)
                        } catch (exp: Exception) {
                            DLog.e("XSLOG", "Exception when isWifiApEnabled:" + exp.message)
                            return true
                        }

                        return result
                    } else {
                        return true
                    }
                }
                "VPN" -> {
                    // False when an interface named tun0, tun1 or ppp0 is up and has at least one
                    // interface address. Down interfaces and interfaces without addresses are
                    // skipped, and any Throwable leaves the result true.
                    var noVpnFound = true
                    try {
                        val niList = NetworkInterface.getNetworkInterfaces()
                        if (niList != null) {
                            for (intf in Collections.list(niList)) {
                                if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                                    continue
                                }

                                if ("tun0" == intf.name) {
                                    noVpnFound = false
                                    break
                                } else if ("tun1" == intf.name) {
                                    noVpnFound = false
                                    break
                                } else if ("ppp0" == intf.name) {
                                    noVpnFound = false
                                    break
                                }
                            }
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }

                    noVpnFound
                }

                "INSTALL_APPS" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and above, reads whether this app may request package installs. Below O
                    // the check always passes.
                    TransBaseApplication.transBaseApplication.packageManager.canRequestPackageInstalls()
                } else {
                    true
                }

                "TYPE_NET_USB_SHARE" -> {
                    // Returns false as soon as a non-loopback interface whose name contains
                    // "rndis" has at least one address, because the inner loop only runs when
                    // addresses exist. No match, or an exception, gives true.
                    try {
                        val enumeration = NetworkInterface.getNetworkInterfaces()
                        while (enumeration.hasMoreElements()) {
                            val networkInterface = enumeration.nextElement()
                            val enumIpAddr = networkInterface.inetAddresses
                            while (enumIpAddr.hasMoreElements()) {
                                val addr = enumIpAddr.nextElement()
                                if (!networkInterface.isLoopback
                                    && networkInterface.name.contains("rndis")
                                ) {
                                    return false
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    true
                }

                "LOCATION" -> hasPermissions(
                    mutableListOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )

                "CAMERA" -> hasPermission(Manifest.permission.CAMERA)

                else -> {
                    // The "CAMERA" key reaches this branch through a recursive call with the
                    // manifest name.
                    ContextCompat.checkSelfPermission(
                        TransBaseApplication.transBaseApplication, permission
                    ) == PackageManager.PERMISSION_GRANTED
                }


            }
        }

        /**
         * Below M this returns true without checking any entry, including special keys such as
         * "WIFI". An empty list also gives true.
         */
        fun hasPermissions(permissions: List<String>): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions) {
                    if (!hasPermission(permission)) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * isExternalStorageManager is looked up by reflection. A failed lookup, or a null result
         * that fails the !!, is caught and returns false. Below R the check always passes.
         */
        fun hasExternalStoragePermission(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val method = Environment::class.java.getMethod("isExternalStorageManager")
                    return (method.invoke(null) as Boolean?)!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }

            }
            return true
        }

        /**
         * 检测写入外部存储卡权限
         */
        fun checkWriteExternalStorage(context: Context?): Boolean {
            // A null context gives false without checking the permission.
            return (context != null)
                    && (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        }

        /**
         * 检测读取外部存储卡权限
         */
        fun checkReadExternalStorage(context: Context?): Boolean {
            return (context != null)
                    && (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ))
        }

        /**
         * 前往全部文件访问设置
         */
        fun gotoALLFileAccessSetting(activity: Activity, requestCode: Int) {
            // A request code of -1 starts the screen in a new task without a result. Any other
            // code uses startActivityForResult, so onActivityResult re-checks the pending keys.
            // Both paths add NO_HISTORY, so the settings screen does not stay in the back stack.
            if (requestCode == -1) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + activity.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:" + activity.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    activity.startActivityForResult(intent, requestCode)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

            }
        }
    }
}
