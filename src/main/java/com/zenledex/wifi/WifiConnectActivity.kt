/*
 * Receiver-side connect screen that offers three ways to reach a sender: scanning a QR code,
 * typing a four-character code, or tapping a sender found over BLE. Each path builds a
 * WifiInfoModel and hands it to the view model, which reports back through wifiConnectStatus. The
 * shared transferInterfaceStatus LiveData moves the user on to the receive page. The
 * currentSelectLinkMode LiveData switches the layout between one-tap and four-code. The back press
 * and the container tap both return it to one-tap. Static source and needPer fields carry state
 * from the permission request in startWifiConnectActivity into onCreate and onResume. BLE
 * discovery is started on each resume and stopped on each pause.
 */
package com.zenledex.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.binding.isVisible
import com.zenledex.base.dialog.CommonMvFragmentDialog
import com.zenledex.base.dialog.TipsFragmentDialog
import com.zenledex.base.mvvm.BaseVMActivity
import com.zenledex.base.util.ToastUtil
import com.zenledex.base.utilExt.dip
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.bean.wifi.WifiLinkTypeModel
import com.zenledex.business.permissions.PermissionsActivity
import com.zenledex.business.report.SdkReportValue
import com.zenledex.business.utils.TransLog
import com.zenledex.business.wedgit.trans.VerifyCodeView
import com.zenledex.business.wifi.QrCodeConstance
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.business.wifi.XsConnectManager
import com.zenledex.business.wifi.XsWifiConfig
import com.zenledex.trans.BR
import com.zenledex.trans.R
import com.zenledex.trans.TransferHelpActivity
import com.zenledex.trans.databinding.ActivityWifiConnectBinding
import com.zenledex.trans.databinding.DialongWifiConnectDeviceBinding
import com.zenledex.trans.databinding.TransDialogConnectTimeOutBinding
import com.zenledex.trans.databinding.TransDialogNoFourCodeBinding
import com.zenledex.trans.databinding.TransDialogNoSenderAvatarBinding
import com.zenledex.webserver.MessageManager
import com.zenledex.webserver.impl.WebServiceImpl
import com.zenledex.wifi.bluetooth.BleDevice
import com.zenledex.wifi.bluetooth.BleManager
import com.zenledex.wifi.bluetooth.BleScanListener
import com.zenledex.wifi.impl.WifiServiceImpl
import com.zenledex.wifi.viewmodel.WifiConnectViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The opt-in annotation is needed because onResume launches on GlobalScope.
 */
@DelicateCoroutinesApi
class WifiConnectActivity : BaseVMActivity<ActivityWifiConnectBinding, WifiConnectViewModel>() {

    /**
     * Used as the log tag for scan results.
     */
    val tag: String = WifiConnectActivity::class.java.simpleName

    /**
     * Reset in every onResume. The scan listener reports dura as the time since then: for example,
     * a resume at 10,000 ms and a scan at 13,500 ms give 3,500.
     */
    private var startTime = System.currentTimeMillis()

    /** 是否已进入XShare接收界面，如果是则onDestroy时不释放WiFi和WebServer
     * */
    private var receiveOpened: Boolean = false

    /**
     * Holds the coroutine from the latest onResume, so onPause can cancel it; it is null while
     * paused.
     */
    private var bleJob: Job? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // An empty source means the screen was not reached through startWifiConnectActivity. This
        // instance closes and the permission flow starts again with "notification_bar" as the
        // source.
        if (TextUtils.isEmpty(source)) {
            startWifiConnectActivity(this, "notification_bar")
            finish()
        } else {
            WifiCreateManager.init()
            // The scanner view follows the activity lifecycle: onCreate here, then onResume,
            // onPause and onDestroy in the matching callbacks.
            mDataBind.qrScanView.onCreate(this@WifiConnectActivity)
            // Missing BLE only produces a toast. QR and four-code entry still work.
            if (!BleManager.getInstance().hadLeFeature()) {
                ToastUtil.dShow(
                    this@WifiConnectActivity,
                    getString(R.string.business_wifi_device_not_support_ble)
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        setTransparentStatusBarWhiteFont()
        mDataBind.transReceiverNoAvatarTip.setOnClickListener {
            showNoAvatarDialog()
        }
        mDataBind.transReceiverNoFourCodeTip.setOnClickListener {
            showNoFourCodeDialog()
        }
        mDataBind.transConnectContainer.setOnClickListener {
            val lastMode = mViewModel.currentSelectLinkMode.value
            // While in four-code mode, tapping the container leaves it by switching to one-tap
            // mode. In other modes the tap does nothing.
            if (lastMode != null && lastMode.isFourCodeLinkType()) {
                mViewModel.currentSelectLinkMode.value = WifiLinkTypeModel(XsWifiConfig.LINK_TYPE_ONE_TAP)
            }
        }
    }

    /**
     * Installs the scan listener. The connect and timeout dialogs call this again because a
     * successful new-style scan clears the listener.
     */
    @SuppressLint("StringFormatInvalid")
    override fun initData() {
        mDataBind.transReceiverClose.setOnClickListener {
            handleBackPress()
        }
        mDataBind.tranReceiverHelp.setOnClickListener {
            TransferHelpActivity.pull(1)
        }
        mDataBind.qrScanView.setScanListener {
            TransLog.wifiConnectD(tag, "扫码结果:$it")
            val netWorkModel = WifiInfoModel()
            val bundle = Bundle()
            bundle.putString("source", source)
            bundle.putLong("dura",System.currentTimeMillis() - startTime)
            // The model passed in is read afterwards, so a parsed code's details reach the
            // branches below through netWorkModel.
            if (QrCodeConstance.isXshareCode(it, netWorkModel)) {
                // A 5G code on a device without 5G is only toasted. Scanning is not paused, and
                // the reported bundle then has no result key, only source and dura.
                if (netWorkModel.isUse5G && !XSWiFiManager.getInstance().isSupport5G()) {
                    //当前设备不支持5G模式就提示
                    ToastUtil.show(
                        this@WifiConnectActivity,
                        getString(R.string.trans_not_support_high_speed_mode)
                    )
                } else {
                    //关闭扫描展示连接弹框
                    mDataBind.qrScanView.onPause(this@WifiConnectActivity)
                    bundle.putString("result", "success")
                    // A versionCode above zero takes the new connect flow. Clearing the listener
                    // stops further scan results from starting a second connection while the
                    // dialog is up. A value of zero or below goes to the host's old-device
                    // callback.
                    if (netWorkModel.versionCode > 0) {
                        mDataBind.qrScanView.setScanListener(null)
                        showConnectDeviceDialog(netWorkModel, "qr_code")
                        mViewModel.connectWifiWithScan(this@WifiConnectActivity, netWorkModel)
                    } else {
                        //老的SDK，走现在的接收/发送页面
                        TransBaseApplication.transConfig.onReceiverFoundOldXShareDevice.invoke(this@WifiConnectActivity, netWorkModel)
                    }
                }
            } else {
                ToastUtil.show(this@WifiConnectActivity, getString(R.string.trans_scan_tips_client, TransBaseApplication.transConfig.appName))
                //扫码失败的时候，没有热点相关的信息
                bundle.putString("result", "fail")
                bundle.putString("cause", "not xshare qr code")
            }
            // Sent for every scan result, including the rejected 5G case.
            TransBaseApplication.transConfig.onEvent.invoke("sdk_scan_result", bundle)
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun startObserve() {
        mViewModel.wifiConnectStatus.observe(this@WifiConnectActivity) {
            // Only status 4 is handled here. It swaps the connecting dialog for the timeout
            // dialog; other statuses are ignored by this screen.
            if (it.status == 4) {
                connectDialog.dismiss()
                TransBaseApplication.transConfig.onEventKEY.invoke("sdk_password_timeout_show")
                showTimeOutDialog()
            }
        }
        mViewModel.currentSelectLinkMode.observe(this@WifiConnectActivity) {
            // Four-code mode shows the input and its help tip. One-tap mode shows the avatar tip
            // and the device list container.
            mDataBind.transReceiverInputFourCode.isVisible(it.isFourCodeLinkType())
            mDataBind.transReceiverNoFourCodeTip.isVisible(it.isFourCodeLinkType())
            mDataBind.transReceiverNoAvatarTip.isVisible(it.isOneTapLinkType())
            mDataBind.transOneTapContainer.isVisible(it.isOneTapLinkType())
            // This runs on every value set, so the wave animation restarts each time one-tap is
            // set, even when it was already the mode.
            if (it.isFourCodeLinkType()) {
                mDataBind.transReceiverWave.cancel()
                // The keyboard request is posted 300 ms later, after the visibility changes above
                // have been applied.
                mDataBind.transReceiverInputFourCode.postDelayed({
                    showInputKeyboard()
                }, 300)
                TransBaseApplication.transConfig.onEventKEY.invoke("sdk_password_input_show")
            } else {
                mDataBind.transReceiverWave.start()
            }
        }
        mDataBind.transReceiverInputFourCode.setOnInputListener(object :
            VerifyCodeView.OnInputListener {
            override fun onInputClose() {
                // Closing the input returns to one-tap mode. postValue delivers the change to the
                // observer above asynchronously.
                mViewModel.currentSelectLinkMode.postValue(
                    WifiLinkTypeModel(XsWifiConfig.LINK_TYPE_ONE_TAP)
                )
            }

            override fun onSuccess(ssid: String?) {
                if (ssid != null) {
                    val netWorkModel = WifiInfoModel()
                    // The typed string is turned into the connection model here, the counterpart
                    // of isXshareCode for QR codes.
                    netWorkModel.initReceiverConnectModel(ssid)
                    // A channel code of 5 or more is treated like a 5G QR code. On devices without
                    // 5G it is rejected with the same toast, and the input is left as typed.
                    if (netWorkModel.wifiChannelCode >= 5 && !XSWiFiManager.getInstance().isSupport5G()) {
                        //当前设备不支持5G模式就提示
                        ToastUtil.show(
                            this@WifiConnectActivity,
                            this@WifiConnectActivity.getString(R.string.trans_not_support_high_speed_mode)
                        )
                    } else {
                        // After 300 ms the connecting dialog opens, the input is cleared and the
                        // connection starts, in that order.
                        mDataBind.transReceiverInputFourCode.postDelayed({
                            showConnectDeviceDialog(netWorkModel, "number")
                            mDataBind.transReceiverInputFourCode.clearInput()
                            mViewModel.connectWifiWithFourCode(this@WifiConnectActivity, netWorkModel)
                        }, 300)
                    }
                    // Reported once per non-null code, whether or not the code was accepted.
                    TransBaseApplication.transConfig.onEventKEY.invoke("sdk_password_input_done")
                }
            }

            override fun onInputFirst() {
            }
        })
        WebServiceImpl.transferInterfaceStatus().observe(this@WifiConnectActivity) {
            // receiveOpened is set before finish(), so onDestroy leaves Wi-Fi and the web server
            // running for the receive page.
            if (it == 1) {
                //跳转到接收页
                receiveOpened = true
                WebServiceImpl.openReceivePage(this@WifiConnectActivity)
                finish()
            } else if (it == MessageManager.STORAGE_INSUFFICIENT_SPACE) {
                val dialog = TipsFragmentDialog()
                dialog.setTitleText(
                    TransBaseApplication.CONTEXT.getString(R.string.trans_alert_title)
                )
                dialog.setContentText(
                    TransBaseApplication.CONTEXT.getString(R.string.trans_storage_not_enough)
                )
                dialog.setDialogCancel(false)
                dialog.setLeftBtnText("")
                dialog.setRightBtnText(
                    TransBaseApplication.CONTEXT.getString(R.string.trans_base_ok)
                )
                dialog.setRightBtnClick {
                    dialog.dismiss()
                    finish()
                }
                dialog.show(this@WifiConnectActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        mDataBind.qrScanView.onResume(this@WifiConnectActivity)
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("wifi_support", SdkReportValue.INSTANCE.getSupport5G(XSWiFiManager.getInstance().isSupport5G()))
        bundle.putString("password", SdkReportValue.INSTANCE.getYesOrNo(mViewModel.supportFourCode))
        // needPer comes from the permission callback. It is reported as "y" on the first resume
        // after that and then cleared, so later resumes report "n".
        if (needPer) {
            needPer = false
            bundle.putString("need_pre", "y")
        } else {
            bundle.putString("need_pre", "n")
        }
        TransBaseApplication.transConfig.onEvent.invoke("sdk_scan_show", bundle)

        // Each onResume launches a new attempt on GlobalScope, which onPause cancels.
        // retryOpenBluetooth switches to IO itself.
        bleJob = GlobalScope.launch(Dispatchers.Main) {
            retryOpenBluetooth()
        }
    }

    override fun onPause() {
        super.onPause()
        mDataBind.qrScanView.onPause(this@WifiConnectActivity)
        bleJob?.cancel()
        bleJob = null
        // Stops the discovery begun in startBleDiscovery, so senders are only looked for while the
        // screen is in front.
        BleManager.getInstance()
            .stopBleServer()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBind.qrScanView.onDestroy(this@WifiConnectActivity)
        // Runs on every destroy, including after moving to the receive page.
        BleManager.getInstance()
            .resetBluetooth()
        if (!receiveOpened) {
            //如果接收页面打开了，连接断开逻辑不走
            WifiServiceImpl.releaseWifi()
            WebServiceImpl.stopWebSerVer()
        }
        // Set on every destroy, whether or not a connection was made.
        XsConnectManager.userQuitConnect = true
        mViewModel.currentSelectLinkMode.removeObservers(this@WifiConnectActivity)
        // LiveData hands its last value to new observers. Posting -1 keeps a later observer, such
        // as a new instance of this screen, from receiving a stale 1 or a stale low-storage
        // status.
        WebServiceImpl.transferInterfaceStatus().postValue(-1)
        WebServiceImpl.transferInterfaceStatus().removeObservers(this@WifiConnectActivity)
    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_connect

    override fun initModelBrId(): Int = BR.viewModel

    override fun onStop() {
        super.onStop()
        // Any stop closes the connecting dialog. The connection itself is only stopped by the
        // dialog's close button or by the timeout dialog.
        connectDialog.dismiss()
    }

    /**
     * 弹框
     */
    private val connectDialog by lazy {
        // Built on first use. Inside setInitDialog, mDataBind is the dialog's own binding, so the
        // activity's binding must be reached through this@WifiConnectActivity.
        CommonMvFragmentDialog<DialongWifiConnectDeviceBinding>().apply {
            setDialogHasBackground(true)
            setDialogCanceledOnTouchOutside(false)
            setDialogWidthIsMatchParent(true)
            setMarginLeft(dip(24))
            setMarginRight(dip(24))
            setDialogCancel(false)
            setInitDialog {
                // Closing undoes a scan-started connection: the scanner paused on a successful
                // scan is resumed, the connection is stopped, and initData reinstalls the scan
                // listener cleared at the scan.
                mDataBind.transReceiverConnectDialogCLos.setOnClickListener {
                    dismiss()
                    this@WifiConnectActivity.mDataBind.qrScanView.onResume(this@WifiConnectActivity)
                    mViewModel.stopConnect(this@WifiConnectActivity)
                    this@WifiConnectActivity.initData()
                }
            }
        }
    }
    private val timeOutDialog by lazy {
        CommonMvFragmentDialog<TransDialogConnectTimeOutBinding>().apply {
            setDialogHasBackground(true)
            setDialogCanceledOnTouchOutside(false)
            setDialogWidthIsMatchParent(true)
            setMarginLeft(dip(24))
            setMarginRight(dip(24))
            setDialogCancel(false)
            setInitDialog {
                // Stops the failed attempt and reinstalls the scan listener through initData. This
                // dialog does not resume the scanner view itself.
                mDataBind.transConnectTimeOutOk.setOnClickListener {
                    dismiss()
                    mViewModel.stopConnect(this@WifiConnectActivity)
                    this@WifiConnectActivity.initData()
                }
            }
        }
    }
    private val noAvatarDialog by lazy {
        CommonMvFragmentDialog<TransDialogNoSenderAvatarBinding>().apply {
            setDialogHasBackground(true)
            // This dialog and the four-code help dialog close on an outside touch. The two
            // connection dialogs do not.
            setDialogCanceledOnTouchOutside(true)
            setDialogWidthIsMatchParent(true)
            setInitDialog {
                mDataBind.transNoAvatarOk.setOnClickListener {
                    dismiss()
                }
            }
        }
    }
    private val noFourCodeDialog by lazy {
        CommonMvFragmentDialog<TransDialogNoFourCodeBinding>().apply {
            setDialogHasBackground(true)
            setDialogCanceledOnTouchOutside(true)
            setDialogWidthIsMatchParent(true)
            setMarginLeft(dip(24))
            setMarginRight(dip(24))
            setInitDialog {
                mDataBind.transNoFourCodeCancel.setOnClickListener {
                    dismiss()
                }
                mDataBind.transNoFourCodeShare.setOnClickListener {
                    dismiss()
                    // The share button leaves this screen to the host app's share activity after
                    // closing the dialog.
                    TransBaseApplication.transConfig.onStartShareActivity.invoke(this@WifiConnectActivity)
                }
            }
        }
    }

    private fun showInputKeyboard() {
        mDataBind.transReceiverInputFourCode.showSoftInput()
    }

    /**
     * Shared by the system back press and the close button. Four-code mode steps back to one-tap;
     * otherwise the screen closes.
     */
    private fun handleBackPress() {
        val lastMode = mViewModel.currentSelectLinkMode.value
        if (lastMode != null && lastMode.isFourCodeLinkType()) {
            mViewModel.currentSelectLinkMode.value = WifiLinkTypeModel(XsWifiConfig.LINK_TYPE_ONE_TAP)
        } else {
            finish()
        }
    }

    /**
     * If advertising is already supported, discovery starts at once. Otherwise there are up to
     * five rounds of openBluetooth followed by a 200 ms wait, about one second in all. Discovery
     * starts at the first round where the check passes. After the fifth failed check, a
     * not-supported toast is shown.
     */
    private suspend fun retryOpenBluetooth() = withContext(Dispatchers.IO) {
        if (BleManager.getInstance().isMultipleAdvertisementSupported()) {
            startBleDiscovery()
        } else {
            //打开蓝牙不是一个同步操作，只能这里阻塞一下，等待打开完成
            for (index in 0..4) { //最多等待5次，1s内完成
                BleManager.getInstance().openBluetooth()
                delay(200)
                if (BleManager.getInstance().isMultipleAdvertisementSupported()) {
                    startBleDiscovery()
                    return@withContext
                }
            }
            ToastUtil.show(
                this@WifiConnectActivity,
                getString(R.string.business_wifi_device_not_support_ble)
            )
        }
    }

    private fun startBleDiscovery() {
        // Stamped here so onBleFound can log the time from starting discovery to the first find.
        mViewModel.createTime = System.currentTimeMillis()
        BleManager.getInstance().startBleServer(object : BleScanListener {
            override fun onBleFound(bleDevice: BleDevice?) {
                // Null finds are only logged. Callbacks may arrive off the main thread, so UI work
                // below is posted with runOnUiThread.
                if (null == bleDevice) {
                    TransLog.wifiConnectD("发现蓝牙，但是信息为null")
                    return
                }
                TransLog.wifiConnectD("一键直连发现耗时 = ${System.currentTimeMillis() - mViewModel.createTime}")
                this@WifiConnectActivity.runOnUiThread {
                    // A device needs non-empty n, i and w to be listed. If any is empty, a debug
                    // toast is shown and nothing is added.
                    if (!TextUtils.isEmpty(bleDevice.n) && !TextUtils.isEmpty(bleDevice.i) && !TextUtils.isEmpty(
                            bleDevice.w
                        )
                    ) {
                        // Devices with isG set are skipped without a message when this device
                        // lacks 5G. All others change the tip text and are passed to
                        // updateBleList.
                        if (!(bleDevice.isG && !XSWiFiManager.getInstance().isSupport5G())) {
                            //发现新的蓝牙设备之后，自动跳转到点击使用的提示文本上
                            mDataBind.transConnectBottomTipTitle.setText(getString(R.string.trans_click_avatar_to_connect))
                            mViewModel.updateBleList(bleDevice)
                        }
                    } else {
                        ToastUtil.dShow(this@WifiConnectActivity, "BLE写入的WIFI信息不全，无法生成")
                        TransLog.wifiConnectE("onBleFound bleDevice异常 = $bleDevice")
                    }
                }
            }

            // Removes at most one entry: the first whose Wi-Fi SSID, password, user name and
            // version code match this device.
            override fun onDisConnect(bleDevice: BleDevice?) {
                if (null == bleDevice) {
                    TransLog.wifiConnectD("initBle onDisConnect", "bleDevice == null")
                    return
                }
                this@WifiConnectActivity.runOnUiThread {
                    if (!TextUtils.isEmpty(bleDevice.n) && !TextUtils.isEmpty(bleDevice.i) && !TextUtils.isEmpty(
                            bleDevice.w
                        )
                    ) {
                        val nickName = bleDevice.n
                        val ssid = bleDevice.i
                        val pwd = bleDevice.w
                        val versionCode = bleDevice.v
                        // The listed entry is found by these four fields: the model's own
                        // equality also compares the icon and a random clientId.
                        mViewModel.oneTapAdapter.data.firstOrNull {
                            it.wifiInfo.wifiSsid == ssid && it.wifiInfo.wifiPwd == pwd &&
                                    it.wifiInfo.userName == nickName && it.wifiInfo.versionCode == versionCode
                        }?.let { mViewModel.oneTapAdapter.remove(it) }
                        // The tip text follows the remaining list: one or more entries shows
                        // trans_search_nearby_device, and an empty list shows
                        // trans_gps_tip_content.
                        if (mViewModel.oneTapAdapter.data.size > 0) {
                            mDataBind.transConnectBottomTipTitle.setText(getString(R.string.trans_search_nearby_device))
                        } else {
                            mDataBind.transConnectBottomTipTitle.setText(getString(R.string.trans_gps_tip_content))
                        }
                    } else {
                        ToastUtil.dShow(this@WifiConnectActivity, "BLE写入的WIFI信息不全，无法断开连接")
                        TransLog.wifiConnectE("onBleFound bleDevice异常 = $bleDevice")
                    }
                }
                TransLog.wifiConnectD("initBle onDisConnect", "bleDevice = $bleDevice")
            }
        })
    }

    /**
     * Each show method passes the dialog's layout together with mViewModel and BR.viewModel, so
     * that layout binds to this screen's view model.
     */
    private fun showTimeOutDialog() {
        timeOutDialog.showCommonDialog(
            this@WifiConnectActivity,
            R.layout.trans_dialog_connect_time_out,
            mViewModel,
            BR.viewModel
        )
    }

    private fun showNoAvatarDialog() {
        noAvatarDialog.showCommonDialog(
            this@WifiConnectActivity,
            R.layout.trans_dialog_no_sender_avatar,
            mViewModel,
            BR.viewModel
        )
    }

    private fun showNoFourCodeDialog() {
        noFourCodeDialog.showCommonDialog(
            this@WifiConnectActivity,
            R.layout.trans_dialog_no_four_code,
            mViewModel,
            BR.viewModel
        )
    }

    /**
     * Shared by the QR path ("qr_code") and the four-code path ("number"). The reported
     * transfer_type comes from isUse5G on the model being connected.
     */
    fun showConnectDeviceDialog(
        wifiInfoModel: WifiInfoModel,
        from: String,
    ) {
        val bundle = Bundle()
        bundle.putString("transfer_type", if (wifiInfoModel.isUse5G) "5G" else "2.4G")
        bundle.putString("from", from)
        TransBaseApplication.transConfig.onEvent.invoke("sdk_connecting_show", bundle)
        connectDialog.showCommonDialog(
            this@WifiConnectActivity,
            R.layout.dialong_wifi_connect_device,
            mViewModel,
            BR.viewModel
        )
    }

    /**
     * These fields are static, so they outlive any one instance. onCreate reads source and
     * onResume consumes needPer.
     */
    companion object {
        var source = ""
        var needPer = false

        fun startWifiConnectActivity(context: Context, source: String = "") {
            // 动态权限申请
            val nonGrantedPermissions = mutableListOf(
                "TYPE_SETTING",
                "WIFI",
                "HOTSPOT",
                "BLUETOOTH", //一键直连使用蓝牙，这里做一次整体权限申请
                "GPS",
                "LOCATION",
                "CAMERA",
                "STORAGE",
                "TYPE_CLOSE_HOTSPOT",
                "VPN",
                "TYPE_NET_USB_SHARE",
                "INSTALL_APPS"
            )
            // Stored before the permission request, because the launched Intent carries no extras
            // and onCreate reads source from here.
            Companion.source = source
            // On grant, needPer is set from the callback's argument and the screen is started from
            // the given context. On denial, only a toast is shown.
            PermissionsActivity.startPermissionsActivity(context,
                nonGrantedPermissions,
                "receive",
                {
                    needPer = it
                    context.startActivity(Intent(context, WifiConnectActivity::class.java))
                }, {
                    ToastUtil.dShow(context, "权限被拒")
                })
        }
    }

}
