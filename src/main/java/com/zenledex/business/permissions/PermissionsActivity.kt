/*
 * Shows the permissions and device settings the user still has to grant, then routes onward once
 * all are granted or the user leaves. Callers use the companion's startPermissionsActivity, which
 * prunes held permissions and either runs the success callback at once or opens this screen. Share
 * intents and the notification entry arrive through initData with fixed lists instead. A tapped
 * item goes through itemClick and requestPermission, whose callbacks update it and call
 * onPermissionUpdated, which rechecks the list and, once all are granted, waits one second before
 * finishAndDispatch. State passes through companion fields, so a later start replaces an earlier
 * start's callbacks.
 */
package com.zenledex.business.permissions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.mvvm.BaseActivity
import com.zenledex.base.mvvm.BaseVMActivity
import com.zenledex.business.permissions.bean.PermissionsBean
import com.zenledex.business.permissions.viewmodel.PermissionsViewModel
import com.zenledex.business.utils.TransLog
import com.zenledex.trans.BR
import com.zenledex.trans.R
import com.zenledex.trans.databinding.TransActivityPermissionsBinding
import com.zenledex.wifi.WifiConnectActivity
import com.zenledex.wifi.WifiCreateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.collections4.CollectionUtils

class PermissionsActivity : BaseVMActivity<TransActivityPermissionsBinding, PermissionsViewModel>() {

    /**
     * Intent action matched in initData for the notification entry; it sets type to
     * "notification_bar" and uses connectPermissionList.
     */
    val NOTIFICATION_ACTION_RECEIVE = "com.infinix.xshare.quick.entrance.receive"
    /**
     * Main-looper handler that runs the one-second delayed dispatch in onPermissionUpdated;
     * onDestroy clears its pending messages.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "PermissionsActivity"
        // Analytics label shared by every instance, set by the starter or by initData and sent
        // with the show, click and completed events.
        var type = ""

        // Shared result flag: startPermissionsActivity sets it before launch, initData resets it,
        // onPermissionUpdated recomputes it and finishAndDispatch reads it to pick the success or
        // failure path.
        var isGrantedAll = false
        // Invoked with false when nothing was missing at start, and with true from
        // finishAndDispatch after everything was granted on screen; each start overwrites this and
        // mpermissionNot.
        var mpermissionFun: (Boolean) -> Unit = {}
        // Called from finishAndDispatch when the screen closes without all items granted and the
        // entry was neither a share nor the notification action.
        var mpermissionNot: () -> Unit = {}
        // Prunes dataList in place, so the caller's list changes too; for example [CAMERA,
        // STORAGE] with CAMERA held becomes [STORAGE] and is sent as the "permissionsList" extra.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
        fun startPermissionsActivity(
            context: Context,
            dataList: MutableList<String>?,
            type: String,
            permissionFun: (Boolean) -> Unit, permissionNot: () -> Unit
        ) {
            mpermissionFun = permissionFun
            mpermissionNot = permissionNot
            this.type = type
            val iterator = dataList?.iterator()
            while (iterator?.hasNext() == true) {
                if (BaseActivity.hasPermission(iterator.next())) {
                    iterator.remove()
                }
            }
            val list = removeGrantedPermissions(dataList)
            // A null list counts as nothing missing.
            isGrantedAll = list.isNullOrEmpty()
            if (!isGrantedAll) {
                val intent = Intent(context, PermissionsActivity::class.java)
                intent.putExtra("permissionsList", dataList as ArrayList<String>)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                permissionFun.invoke(false)
                TransLog.permissionE("已授予所需权限")
            }
        }

        // Removes every entry BaseActivity.hasPermission reports as held and returns the same list
        // object, or null for null input; initData ignores the return value and relies on the
        // in-place change.
        fun removeGrantedPermissions(list: MutableList<String>?): MutableList<String>? {
            val iterator = list?.iterator()
            while (iterator?.hasNext() == true) {
                if (BaseActivity.hasPermission(iterator.next())) {
                    iterator.remove()
                }
            }
            return list
        }
    }

    /**
     * Kept so the delayed runnable and onDestroy can cancel the spinner animation.
     */
    var mImageAnim: Animation? = null
    /**
     * Referrer read by readReferrer for the show event, "other" when it cannot be read.
     */
    var process = ""
    private fun reportShowEvent() {
        // Runs on Main so process is assigned on the main thread; readReferrer switches to IO
        // itself.
        GlobalScope.launch(Dispatchers.Main) {
            process = readReferrer()
            val bundle = Bundle().apply {
                putString("type", type)
                putString("process", process)
            }
            TransBaseApplication.transConfig.onEvent.invoke("sdk_perm_show", bundle)
        }
    }

    // 通过反射读取 Activity 的 mReferrer
    private suspend fun readReferrer(): String = withContext(Dispatchers.IO) {
        // Any exception, such as a missing field or a null value failing the String cast, yields
        // "other".
        try {
            val cls = Class.forName("android.app.Activity")
            val field = cls.getDeclaredField("mReferrer")
            field.isAccessible = true
            return@withContext field.get(this@PermissionsActivity) as String
        } catch (e: Exception) {
            return@withContext "other"
        }
    }

    /**
     * Entry flags set in initData; finishAndDispatch uses them to choose the destination.
     */
    var isSendActionEnter = false
    var isConnectEnter = false
    /**
     * Sent as "select_count": 1 for a single send or an app, otherwise the size of the
     * EXTRA_STREAM list; stays 0 if that list is absent.
     */
    var sendCount = 0
    /**
     * Candidate items for the share entry; initData removes held ones in place before showing the
     * rest. connectPermissionList has the same nine names in its own instance, so each entry
     * prunes separately.
     */
    val sendPermissionList = mutableListOf(
        "TYPE_SETTING", "WIFI", "BLUETOOTH", "GPS", "LOCATION",
        "STORAGE", "TYPE_CLOSE_HOTSPOT", "VPN", "TYPE_NET_USB_SHARE"
    )
    val connectPermissionList = mutableListOf(
        "TYPE_SETTING", "WIFI", "BLUETOOTH", "GPS", "LOCATION",
        "STORAGE", "TYPE_CLOSE_HOTSPOT", "VPN", "TYPE_NET_USB_SHARE"
    )

    /**
     * finish() only schedules the close, so the startActivity calls after it still run. Success
     * goes to hotspot creation, to WifiConnectActivity or to mpermissionFun(true), and all three
     * report sdk_perm_completed; failure opens the host main screen for share and notification
     * entries, otherwise calls mpermissionNot.
     */
    private fun finishAndDispatch() {
        finish()
        if (isGrantedAll) {
            if (isSendActionEnter) { //开启创建热点
                startWifiCreate()
            } else if (isConnectEnter) { //连接热点
                WifiConnectActivity.source = "notification_bar"
                // True on this path, where permissions were granted on screen; initData sets it
                // false when none were missing.
                WifiConnectActivity.needPer = true
                startActivity(Intent(this, WifiConnectActivity::class.java))
                finish()
            } else {
                mpermissionFun.invoke(true)
            }
            TransBaseApplication.transConfig.onEventKeyValue.invoke("sdk_perm_completed", "type", type)
        } else {
            if (isSendActionEnter) { //打开xshare
                TransBaseApplication.transConfig.onStartXsMainActivity.invoke(this)
                finish()
            } else if (isConnectEnter) {
                TransBaseApplication.transConfig.onStartXsMainActivity.invoke(this)
                finish()
            } else {
                mpermissionNot.invoke()
            }
        }
    }

    /**
     * Passes sendCount as "select_count" with fixed source extras; the action is built from the
     * configured packageName.
     */
    private fun startWifiCreate() {
        val intent = Intent(this, WifiCreateActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("select_count", sendCount)
        intent.putExtra("utm_source", "external")
        intent.action = TransBaseApplication.transConfig.packageName + ".action.SEND_BASE_ENTITY"
        intent.putExtra("send_from", "home")
        startActivity(intent)
        finish()
    }

    /**
     * Maps the item type to an analytics label and a request; button starts as "open" and becomes
     * "close" for the hotspot-off, VPN and USB-sharing items. Unknown or null types make no
     * request but still report the click with only button and type.
     */
    private fun itemClick(item: PermissionsBean?) {
        TransLog.permissionE("itemClick item===$item")
        val bundle = Bundle().apply {
            putString("button", "open")
        }
        when (item?.type) {
            "TYPE_SETTING" -> {
                bundle.putString("permission", "system_setting")
                requestPermission("TYPE_SETTING", null, item)
            }

            "WIFI" -> {
                bundle.putString("permission", "wifi")
                requestPermission("WIFI", null, item)
            }

            "BLUETOOTH" -> {
                bundle.putString("permission", "bluetooth")
                requestPermission("BLUETOOTH", null, item)
            }

            "CAMERA" -> {
                bundle.putString("permission", "camera")
                // CAMERA is the only single type passed as a manifest permission; the other single
                // types pass their own type name as the permission string.
                requestPermission(android.Manifest.permission.CAMERA, null, item)
            }

            "STORAGE" -> {
                bundle.putString("permission", "storage")
                requestPermission("STORAGE", null, item)
            }

            "LOCATION" -> {
                bundle.putString("permission", "location")
                // Permission is null here, so requestPermission takes the list path with fine and
                // coarse location together.
                requestPermission(
                    null, mutableListOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    ), item
                )
            }

            "GPS" -> {
                bundle.putString("permission", "gps")
                requestPermission("GPS", null, item)
            }

            "TYPE_CLOSE_HOTSPOT" -> {
                bundle.putString("button", "close")
                bundle.putString("permission", "hotspot")
                requestPermission("TYPE_CLOSE_HOTSPOT", null, item)
            }

            "VPN" -> {
                bundle.putString("button", "close")
                bundle.putString("permission", "vpn")
                requestPermission("VPN", null, item)
            }

            "TYPE_NET_USB_SHARE" -> {
                bundle.putString("button", "close")
                bundle.putString("permission", "usb")
                requestPermission("TYPE_NET_USB_SHARE", null, item)
            }

            "HOTSPOT" -> {
                bundle.putString("permission", "hotspot")
                requestPermission("HOTSPOT", null, item)
            }

            "INSTALL_APPS" -> {
                bundle.putString("permission", "app")
                // Named arguments leave permissionsList null, so the single-string path is used.
                requestPermission(
                    "INSTALL_APPS",
                    item = item,
                )
            }
        }
        bundle.putString("type", type)
        TransBaseApplication.transConfig.onEvent.invoke("sdk_perm_click", bundle)
    }

    /**
     * An empty or null permission selects the list overload, and nothing happens if the list is
     * null too; otherwise the single string is used. Either way each callback writes the item's
     * state and rechecks through onPermissionUpdated, even for a null item.
     */
    private fun requestPermission(
        permission: String? = null,
        permissionsList: List<String>? = null,
        item: PermissionsBean? = null
    ) {
        if (TextUtils.isEmpty(permission)) {
            permissionsList?.let {
                requestPermissionForResult(permissionsList, {
                    // The three callbacks set permissionsType to denied, granted and permanently denied in
                    // that order; only granted counts below.
                    item?.permissionsType = PermissionsBean.PermissionsType.ACTION_DENIED
                    onPermissionUpdated(item)
                }, {
                    item?.permissionsType = PermissionsBean.PermissionsType.ACTION_GRANTED
                    onPermissionUpdated(item)
                }, {
                    item?.permissionsType = PermissionsBean.PermissionsType.ACTION_PERMANENTLY_DENIED
                    onPermissionUpdated(item)
                })
            }
        } else {
            permission?.let {
                requestPermissionForResult(permission, {
                    item?.permissionsType = PermissionsBean.PermissionsType.ACTION_DENIED
                    onPermissionUpdated(item)
                }, {
                    item?.permissionsType = PermissionsBean.PermissionsType.ACTION_GRANTED
                    onPermissionUpdated(item)
                }, {
                    item?.permissionsType = PermissionsBean.PermissionsType.ACTION_PERMANENTLY_DENIED
                    onPermissionUpdated(item)
                })
            }
        }
    }

    private fun onPermissionUpdated(item: PermissionsBean?) {
        // Updates the view model first so permissionsItemList holds the new state before the scan
        // below.
        mViewModel.updatePermissionsData(item)
        // True only when every item has permissionsType ACTION_GRANTED; an empty item list also gives true.
        // This writes the shared companion flag.
        isGrantedAll = true
        val itemList = mViewModel.permissionsItemList
        for (data in itemList)
            if (data.permissionsType != PermissionsBean.PermissionsType.ACTION_GRANTED) isGrantedAll = false
        // While all are granted the button is disabled and shows the spinner instead of text until
        // the delayed dispatch.
        mDataBind.btnNext.isEnabled = isGrantedAll
        mDataBind.ivLoading.visibility = if (isGrantedAll) View.VISIBLE else View.GONE
        if (isGrantedAll) {
            mDataBind.btnNext.text = ""
            mImageAnim = AnimationUtils.loadAnimation(this, R.anim.permission_loading)
            mDataBind.ivLoading.startAnimation(mImageAnim)
            // After 1000 ms the text is restored and the screen dispatches; onDestroy removes this
            // runnable if the screen goes away first.
            mHandler.postDelayed({
                mImageAnim?.cancel()
                mDataBind.ivLoading.clearAnimation()
                mDataBind.ivLoading.visibility = View.GONE
                mDataBind.btnNext.text = getString(R.string.trans_next)
                finishAndDispatch()
            }, 1000)
        } else {
            mDataBind.btnNext.text = getString(R.string.trans_next)
        }
    }

    override fun getLayoutId(): Int = R.layout.trans_activity_permissions
    override fun initModelBrId(): Int = BR.viewModel

    override fun initView() {
        super.initView()
        setStatusBar(R.color.trans_color_ffffff_1b1b29)
    }

    override fun initData() {
        // Reset so a true left by an earlier start cannot send back or Next down the success path
        // before the list is rechecked.
        isGrantedAll = false
        intent?.let {
            when (intent?.action) {
                Intent.ACTION_SEND -> {
                    type = "transfer"
                    // The member list is pruned in place, here and in the branches below.
                    removeGrantedPermissions(sendPermissionList)
                    isSendActionEnter = true
                    // A single ACTION_SEND always counts as one item.
                    sendCount = 1
                    if (CollectionUtils.isEmpty(sendPermissionList)) {
                        // Nothing left to grant, so the screen goes straight to hotspot creation
                        // without showing a list.
                        startWifiCreate()
                    } else {
                        mViewModel.initData(sendPermissionList)
                    }
                    // Runs after either branch, so the host receives the shared intent whether or
                    // not the list was shown.
                    TransBaseApplication.transConfig.onSenderParseIntent.invoke(this, intent)
                }
                Intent.ACTION_SEND_MULTIPLE -> {
                    type = "transfer"
                    removeGrantedPermissions(sendPermissionList)
                    isSendActionEnter = true
                    val packageName = it.getStringExtra("PackageName")
                    val isApp = intent.getBooleanExtra("IsApp", false)
                    // An app share needs a non-empty PackageName extra and IsApp true, and counts
                    // as one item.
                    if (!TextUtils.isEmpty(packageName) && isApp) { //send app
                        sendCount = 1
                    } else {
                        val parcelableArrayListExtra: ArrayList<Parcelable>? =
                            it.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                        parcelableArrayListExtra?.let {
                            sendCount = it.size
                        }
                    }
                    if (CollectionUtils.isEmpty(sendPermissionList)) { //创建热点
                        startWifiCreate()
                    } else {
                        mViewModel.initData(sendPermissionList)
                    }
                    TransBaseApplication.transConfig.onSenderParseIntent.invoke(this, intent)
                }

                NOTIFICATION_ACTION_RECEIVE -> { //通知栏连接
                    type = "notification_bar"
                    removeGrantedPermissions(connectPermissionList)
                    isConnectEnter = true
                    if (CollectionUtils.isEmpty(connectPermissionList)) { //连接热点
                        WifiConnectActivity.source = "notification_bar"
                        // False here because nothing was missing, unlike the true set after
                        // granting on screen.
                        WifiConnectActivity.needPer = false
                        startActivity(Intent(this, WifiConnectActivity::class.java))
                        finish()
                    } else {
                        mViewModel.initData(connectPermissionList)
                    }
                }

                else -> {
                    // Any other action reads the "permissionsList" extra placed by
                    // startPermissionsActivity.
                    mViewModel.initData(it.getStringArrayListExtra("permissionsList"))
                }
            }

        } ?: kotlin.run {
            mViewModel.initData(intent.getStringArrayListExtra("permissionsList"))
        }
        // Routes list taps to itemClick; the back arrow and Next both end in finishAndDispatch,
        // which reads isGrantedAll to choose the route.
        mViewModel.onClickCallbackListener(::itemClick)
        mDataBind.toolbar.tvTitle.text = getString(R.string.trans_permissions)
        mDataBind.toolbar.ivBack.setOnClickListener { finishAndDispatch() }
        mDataBind.btnNext.setOnClickListener { finishAndDispatch() }
        // Called after type is set above, so the show event carries the entry's label.
        reportShowEvent()
    }

    override fun startObserve() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed dispatch so it cannot run on a destroyed screen, then stops
        // the spinner.
        mHandler.removeCallbacksAndMessages(null)
        mImageAnim?.cancel()
    }
}
