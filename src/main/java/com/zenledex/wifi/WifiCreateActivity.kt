/*
 * Runs the sender side of a transfer: it asks the view model for a hotspot, then shows its
 * password, a four-digit pairing code and a QR code while it waits for a receiver. initData
 * releases any earlier hotspot and creates a new one, and startObserve routes each wifiInfoModel
 * value to showWifiInfo, which starts the web server on port 6688 and draws the QR code. Two
 * hand-offs end the screen: a sender intent model that names an activity, or transfer status 2.
 * Each hand-off sets a flag before finish, and onDestroy reads that flag to choose its teardown.
 * The companion object keeps static state that the launch helper shares with the instance, and it
 * also holds the click handlers, which take the activity as an argument.
 */
package com.zenledex.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.XShareSenderIntentModel
import com.zenledex.base.binding.isVisible
import com.zenledex.base.ktx.putAnyExtras
import com.zenledex.base.mvvm.BaseVMActivity
import com.zenledex.base.util.ToastUtil
import com.zenledex.base.util.spannable.ChangeItem
import com.zenledex.base.util.spannable.SpannableHelper
import com.zenledex.base.utilExt.dip
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.permissions.PermissionsActivity
import com.zenledex.business.report.SdkReportValue
import com.zenledex.business.utils.TransSPUtils
import com.zenledex.business.utils.UserUtils
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.camera.helper.QRCodeEncoder
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.trans.R
import com.zenledex.trans.TransferHelpActivity
import com.zenledex.trans.databinding.ActivityWifiCreateBinding
import com.zenledex.webserver.FileDataManager
import com.zenledex.webserver.impl.WebServiceImpl
import com.zenledex.wifi.bluetooth.BleManager
import com.zenledex.wifi.log.WifiLog
import com.zenledex.wifi.viewmodel.WifiCreateViewModel

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This opt-in is required because showWifiInfo launches its coroutine in GlobalScope.
 */
@DelicateCoroutinesApi
class WifiCreateActivity :
    BaseVMActivity<ActivityWifiCreateBinding, WifiCreateViewModel>() {
    /**
     * These fields are static, so they outlive any one instance and carry values from
     * startWifiCreateActivity into the activity that it starts.
     */
    companion object {
        /**
         * startWifiCreateActivity resets this to empty, readIntentExtras fills it, and onResume
         * reports it.
         */
        var source = ""
        var fileName = ""
        /**
         * This comes from the "select_count" extra, falling back to FileDataManager.sendFileNum
         * when the extra is missing or zero or less. For example, with no extra it reads 0, so the
         * shared count is used.
         */
        var fileCount = 0
        /**
         * The permission callback sets this. The next onResume reports it as need_pre "y" and then
         * clears it, so later resumes report "n".
         */
        var needPer = false

        @SuppressLint("SetTextI18n")
        private fun showWifiInfo(mContext: WifiCreateActivity, mWifiInfo: WifiInfoModel) {
            mContext.mDataBind.transWifiPwd.setText(mWifiInfo.wifiPwd)
            mContext.mDataBind.phoneCodeTv1.text = mWifiInfo.wifiChannelCode.toString()
            mContext.mDataBind.phoneCodeTv2.text = mWifiInfo.userIconIndex.toString()
            // The random part of the code is shown as two separate digits
            mContext.mDataBind.phoneCodeTv3.text = (mWifiInfo.randomInfo / 10).toString()
            mContext.mDataBind.phoneCodeTv4.text = (mWifiInfo.randomInfo % 10).toString()
            // The Main dispatcher is needed because LiveData.observe and the ImageView update
            // below must run on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                // The returned LiveData drives the SSID toast, and its observer is bound to this
                // activity's lifecycle.
                val ssidResult = WebServiceImpl.startWebServer(mContext, 6688)
                ssidResult.observe(mContext) {
                    showSsidToast(mContext, mWifiInfo, it)
                }
                // The size is 200 dp converted to pixels, and the encoded text is the transfer
                // string built from the hotspot info.
                val rsStr = QRCodeEncoder.syncEncodeQRCode(
                    mWifiInfo.createTransferQrStr(),
                    mContext.dip(200)
                )
                mContext.mDataBind.transWifiQrCode.setImageBitmap(
                    rsStr
                )
            }
        }

        /**
         * Only a value of exactly 1 shows the SSID. Null and every other value are ignored.
         */
        private fun showSsidToast(
            mContext: WifiCreateActivity,
            mWifiInfo: WifiInfoModel,
            integer: Int?
        ) {
            if (integer != null) {
                if (integer == 1) {
                    ToastUtil.dShow(mContext, "SSID:" + mWifiInfo.wifiSsid)
                }
            }
        }

        /**
         * Acts only when activityClazz is set, so an empty model, such as the reset one posted
         * below, does nothing. Every bundleMap entry becomes an extra. The activity is started for
         * a result when requestCode is present and started plainly otherwise.
         */
        private fun handleSenderIntentModel(
            mContext: WifiCreateActivity,
            mSenderIntentModel: XShareSenderIntentModel
        ) {
            if (mSenderIntentModel.activityClazz != null) {
                val intent = Intent(mContext, mSenderIntentModel.activityClazz!!)
                mSenderIntentModel.bundleMap?.forEach {
                    intent.putAnyExtras(it.key, it.value)
                }
                WifiLog.d("tag", "收到回调跳转到传输页面")
                mSenderIntentModel.requestCode?.let {
                    mContext.startActivityForResult(intent, it)
                } ?: mContext.startActivity(intent)
                // This flag makes onDestroy only stop the web server, which leaves the hotspot,
                // Bluetooth and the file batch to the opened page.
                mContext.shouldStopWebServer = true
                // The shared value is reset to an empty model, so any observer that later receives
                // it takes no action.
                TransBaseApplication.transConfig.xShareSenderIntentModel.value =
                    XShareSenderIntentModel()
                // Both flags must be set before this call because onDestroy reads them.
                mContext.finish()
            }
        }

        /**
         * Only status 2 acts. Null and other statuses are ignored.
         */
        private fun onTransferInterfaceStatus(mContext: WifiCreateActivity, status: Int?) {
            if (status != null) {
                if (status == 2) {
                    // Set before finish so that onDestroy takes the onSenderBluetoothClose branch
                    // instead of the full release.
                    mContext.shouldCloseBluetooth = true
                    WebServiceImpl.openSendPage(mContext)
                    mContext.finish()
                }
            }
        }

        @SuppressLint("CheckResult")
        fun startWifiCreateActivity(context: Context, intent: Intent) {
            source = ""
            intent.setClass(context, WifiCreateActivity::class.java)

            val mPerList = arrayListOf(
                "TYPE_SETTING",
                "WIFI",
                "BLUETOOTH",
                "GPS",
                "LOCATION",
                "STORAGE",
                "TYPE_CLOSE_HOTSPOT",
                "VPN",
                "TYPE_NET_USB_SHARE"
            )
            PermissionsActivity.startPermissionsActivity(context, mPerList,
                "transfer", {
                    needPer = it
                    context.startActivity(intent)
                }
            ) {
                ToastUtil.dShow(context, "权限被拒")
            }
        }

        fun onCloseClick(mContext: WifiCreateActivity, view: View) {
            mContext.finish()
        }

        fun onHelpClick(view: View) {
            TransBaseApplication.transConfig.onEventKEY("sdk_sender_help_click")
            TransferHelpActivity.pull(0)
        }

        /**
         * The share guide is hidden before the share screen opens so that it is not still showing
         * on return.
         */
        fun onShareToXsClick(mContext: WifiCreateActivity, view: View) {
            TransBaseApplication.transConfig.onEventKEY("sdk_sender_share_click")
            mContext.mDataBind.tranSenderShareGuideContainer.isVisible(false)
            TransBaseApplication.transConfig.onStartShareActivity(mContext)
        }

        /**
         * Hides all three four-code guide views and persists the flag, so initView will not show
         * this guide again.
         */
        fun onFourCodeGotItClick(mContext: WifiCreateActivity, view: View) {
            mContext.mDataBind.tranSenderFourCodeGuideBgView.isVisible(false)
            mContext.mDataBind.tranSenderFourCodeGuideArrowView.isVisible(false)
            mContext.mDataBind.tranSenderFourCodeGuideTextContainer.isVisible(false)
            TransSPUtils.setSenderShowedFourCodeGuide(true)
        }

        fun onAvatarGuideTextClick(mContext: WifiCreateActivity, view: View) {
            mContext.mDataBind.tranSenderAvatarGuideContainer.isVisible(false)
            TransBaseApplication.transConfig.onStartSetUserInfoActivity(mContext)
        }

        fun onAvatarGuideContainerClick(mContext: WifiCreateActivity, view: View) {
            mContext.mDataBind.tranSenderAvatarGuideContainer.isVisible(false)
        }

        fun onShareGuideSetupClick(mContext: WifiCreateActivity, view: View) {
            mContext.mDataBind.tranSenderShareGuideContainer.isVisible(false)
            TransBaseApplication.transConfig.onStartSetUserInfoActivity(mContext)
        }

        fun onShareGuideContainerClick(mContext: WifiCreateActivity, view: View) {
            mContext.mDataBind.tranSenderShareGuideContainer.isVisible(false)
        }

        /**
         * Does nothing while a hotspot is being created. Otherwise it reports the switch, persists
         * the chosen channel, updates the view model and recreates the hotspot on the chosen band.
         */
        fun on5GCheckedChange(mContext: WifiCreateActivity, buttonView: CompoundButton, isChecked: Boolean) {
            if (!mContext.mViewModel.isWifiCreating.get()) {
                val status: String
                // Channel 5 selects the 5 GHz band, 2 the 2.4 GHz band
                val channel = if (isChecked) {
                    status = "on"
                    5
                } else {
                    status = "off"
                    2
                }
                val bundle = Bundle()
                bundle.putString("status", status)
                bundle.putString("source", "send")
                TransBaseApplication.transConfig.onEvent("sdk_speed_mode_switch", bundle)

                // Stored as the sender's channel preference, with the same value that the view
                // model receives next.
                TransSPUtils.setSenderWifiChannel(channel)
                mContext.mViewModel.currentChannel.set(channel)
                mContext.mViewModel.createWifi(mContext, isChecked)
            }
        }
    }

    /**
     * handleSenderIntentModel and onTransferInterfaceStatus set these flags, and onDestroy reads
     * them to pick one teardown path.
     */
    private var shouldStopWebServer = false
    private var shouldCloseBluetooth = false

    private var skipSetup = false

    /**
     * This is captured at construction so that onActivityResult can detect an avatar change.
     */
    private var userAvatarIndex = TransBaseApplication.transConfig.userAvatarIndex
    /**
     * The start of the stay, which onDestroy reports as the sdk_qr_code_stay duration.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * "utm_source" wins, then "source", and otherwise the previous value is kept. For example, if
     * neither extra is set, source stays at the empty value set by startWifiCreateActivity.
     */
    private fun readIntentExtras() {
        source = intent.getStringExtra("utm_source") ?: source
        if (TextUtils.isEmpty(source)) {
            source = intent.getStringExtra("source") ?: source
        }
        intent?.let {
            fileCount = it.getIntExtra("select_count", 0)
            if (fileCount <= 0) {
                fileCount = FileDataManager.sendFileNum
            }
        }
    }

    /**
     * Sets up the title, the search view and the click handlers, then shows at most one first-run
     * guide.
     */
    override fun initView() {
        super.initView()

        if (skipSetup) {
            return
        }
        setTransparentStatusBarWhiteFont()

        // Must run before the title below, because the title uses fileCount.
        readIntentExtras()

        mDataBind.transSenderTitle.text = getString(R.string.trans_sender_x_file_select, fileCount)

        // The search view is started here and cancelled in onDestroy.
        mDataBind.transSenderSearch.start()

        mDataBind.transSendClose.setOnClickListener {
            onCloseClick(this, it)
        }
        mDataBind.tranSenderHelp.setOnClickListener {
            onHelpClick(it)
        }
        mDataBind.tranSenderShareToXs.setOnClickListener {
            onShareToXsClick(this, it)
        }
        mDataBind.transSender5GCb.setOnCheckedChangeListener { buttonView, isChecked ->
            on5GCheckedChange(this, buttonView, isChecked)
        }

        // Only one guide is shown at a time, in this order of priority
        if (mViewModel.supportFourCode && !TransSPUtils.isSenderShowedFourCodeGuide()) {
            mDataBind.tranSenderFourCodeGuideBgView.isVisible(true)
            mDataBind.tranSenderFourCodeGuideArrowView.isVisible(true)
            mDataBind.tranSenderFourCodeGuideTextContainer.isVisible(true)
            mDataBind.tranSenderFourCodeGuideGotIt.setOnClickListener {
                onFourCodeGotItClick(this, it)
            }
        } else {
            // Unlike the four-code guide, which is marked only on "got it", this guide is marked
            // shown as soon as it is displayed.
            if (!TransSPUtils.isSenderShowedAvatarGuide()) {
                val str = getString(R.string.trans_avatar_guide_desc_go)
                // Colours the "go" substring inside the guide description with the link colour.
                SpannableHelper.with(
                    mDataBind.tranSenderAvatarGuideText,
                    getString(R.string.trans_avatar_guide_desc)
                )
                    .addChangeItem(
                        ChangeItem(
                            str, ChangeItem.Type.COLOR,
                            ContextCompat.getColor(this, R.color.trans_color_206cff), null
                        )
                    )
                    .build()
                mDataBind.tranSenderAvatarGuideContainer.isVisible(true)
                mDataBind.tranSenderAvatarGuideText.setOnClickListener {
                    onAvatarGuideTextClick(this, it)
                }
                // A tap anywhere on the main container dismisses the guide.
                mDataBind.transSendContainer.setOnClickListener {
                    onAvatarGuideContainerClick(this, it)
                }
                TransSPUtils.setSenderShowedAvatarGuide(true)
            } else {
                // The share guide appears only when the four-code and avatar guides are both
                // settled, and it is marked shown at once.
                if (!TransSPUtils.isSenderShowedSharedGuide()) {
                    mDataBind.tranSenderShareGuideContainer.isVisible(true)
                    TransSPUtils.setSenderShowedSharedGuide(true)
                    mDataBind.tranSenderShareGuideContainer.setOnClickListener {
                        onShareGuideSetupClick(this, it)
                    }
                    mDataBind.transSendContainer.setOnClickListener {
                        onShareGuideContainerClick(this, it)
                    }
                }
            }
        }
    }

    /**
     * Reports sdk_qr_code_show on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        if (skipSetup) {
            return
        }
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("process", "com.example.xshare")
        if (needPer) {
            needPer = false
            bundle.putString("need_pre", "y")
        } else {
            bundle.putString("need_pre", "n")
        }

        // Both support flags are converted to report strings by SdkReportValue.
        bundle.putString("wifi_support", SdkReportValue.INSTANCE.getSupport5G(XSWiFiManager.getInstance().isSupport5G))
        bundle.putString("password", SdkReportValue.INSTANCE.getYesOrNo(mViewModel.supportFourCode))
        bundle.putInt("file_num", fileCount)

        TransBaseApplication.transConfig.onEvent("sdk_qr_code_show", bundle)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        if (skipSetup) {
            return
        }
        WifiCreateManager.releaseWifi()
        mViewModel.initDevice()

        mViewModel.createWifi(this, mViewModel.currentChannel.get() == 5)

        // The selected files are written to the Room store before the batch is handed to the web
        // service.
        RoomServiceImpl.insertSendFileData(FileDataManager.sendFileData)
        // Hands the batch on to the send page, which lists it once transfer status 2 opens it.
        WebServiceImpl.updateFileData(true)
    }

    /**
     * Wires the three sources that drive this screen: hotspot info, the sender hand-off model and
     * the transfer status.
     */
    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        if (skipSetup) {
            return
        }
        mViewModel.wifiInfoModel.observe(this) {
            showWifiInfo(this, it)
        }
        TransBaseApplication.transConfig.xShareSenderIntentModel.observe(this) {
            handleSenderIntentModel(this, it)
        }
        WebServiceImpl.transferInterfaceStatus().observe(this) {
            onTransferInterfaceStatus(this, it)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_create

    override fun initModelBrId(): Int = com.zenledex.trans.BR.viewModel

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12 && resultCode == RESULT_OK) {
            // Recreate the hotspot only when the user changed the avatar
            if (userAvatarIndex != TransBaseApplication.transConfig.userAvatarIndex) {
                // The cache is updated so that only the next real change triggers another
                // recreation.
                userAvatarIndex = TransBaseApplication.transConfig.userAvatarIndex
                mDataBind.tranSenderAvatar.setImageResource(UserUtils.userAvatar)
                mDataBind.tranSenderUserName.text = UserUtils.userName
                mViewModel.createWifi(this, mViewModel.currentChannel.get() == 5)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only one teardown path runs. A hand-off to the transfer page stops just the web server.
        // Transfer status 2 hands cleanup to onSenderBluetoothClose. Both hand-offs leave the batch
        // to the page they open; any other exit releases the hotspot, resets Bluetooth, stops the
        // web server and clears the batch.
        if (shouldStopWebServer) {
            WebServiceImpl.stopWebSerVer()
        } else {
            if (shouldCloseBluetooth) {
                TransBaseApplication.transConfig.onSenderBluetoothClose()
            } else {
                WifiCreateManager.releaseWifi()
                BleManager.getInstance().resetBluetooth()
                WebServiceImpl.stopWebSerVer()
                WebServiceImpl.clearSendFileData()
            }
        }

        // The duration is in milliseconds. For example, 90000 means a stay of 90 seconds.
        val bundle = Bundle()
        bundle.putLong("dura", System.currentTimeMillis() - startTime)
        TransBaseApplication.transConfig.onEvent("sdk_qr_code_stay", bundle)

        // These steps run on every exit path, whichever teardown branch was taken above.
        BleManager.getInstance().stopBleClient()
        mDataBind.transSenderSearch.cancel()
        WebServiceImpl.transferInterfaceStatus().removeObservers(this)
    }
}
