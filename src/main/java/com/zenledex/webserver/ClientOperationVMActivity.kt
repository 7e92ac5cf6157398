/*
 * Runs the screen for one file-transfer session: the connection state, overall progress and speed,
 * and dialogs for resuming, low storage and exiting. It observes shared LiveData from
 * WebServerManager, FileDataManager and TransferInterfaceManager, plus the view model's progress.
 * It passes each received or sent file batch to the view model, and received batches also start
 * downloads. The first batch triggers a single offer to resume unfinished transfers. onDestroy
 * removes the observers, receiver and pending callbacks, then clears or resets the shared state
 * and reports the session's result and duration.
 */
package com.zenledex.webserver

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.dialog.TipsFragmentDialog
import com.zenledex.base.mvvm.BaseVMActivity
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.base.util.DLog
import com.zenledex.business.utils.DeviceUtils
import com.zenledex.business.utils.LogUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.trans.BR
import com.zenledex.trans.R
import com.zenledex.trans.databinding.TransActivityTransferVmBinding
import com.zenledex.webserver.athena.TransferAthenaManager
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.receiver.InstallationReceiver
import com.zenledex.webserver.speed.SpeedCounter
import com.zenledex.webserver.utils.UpgradeUtils
import com.zenledex.webserver.viewmodel.TransferViewModel
import com.zenledex.wifi.impl.WifiServiceImpl
import com.yanzhenjie.andserver.util.IOUtils

class ClientOperationVMActivity : BaseVMActivity<TransActivityTransferVmBinding, TransferViewModel>() {
    var recyclerView: RecyclerView? = null
    /**
     * Set in initView and read in onDestroy, where the session length in milliseconds is reported
     * as "dura".
     */
    var startTime = 0L
    /**
     * Runs delayed tasks on the main thread; onDestroy clears every pending task so the 300 ms
     * continuation check cannot run after the screen is gone.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Shared by the receive and send observers so the resume offer is shown at most once per
     * activity, by whichever batch arrives first.
     */
    private var isFirstTrans = true

    /**
     * 安装状态更新
     */
    private fun updateInstallItem(pkg: String) {
        LogUtils.i("install", "updateInstallItem: pkg $pkg")
        mViewModel.queryInstallItem(pkg)
    }

    private fun showContinuationTransfer() {
        // The callback gets the unfinished transfer records; the thread is logged because the
        // dialog below is built inside this callback.
        mViewModel.continuationTransferFile {
            DLog.e("XSLOG", "bt_continuation it=$it"+Thread.currentThread().name)
            if (it.isNotEmpty()){
                // Copies the records into a new list so removals do not change the list handed to
                // the callback.
                val fileInfoBeans = mutableListOf<FileInfoBean>()
                fileInfoBeans.addAll(it)
                // An explicit iterator is used because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException.
                val iterator = fileInfoBeans.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    item.isContinue = true
                    // Drops any record whose filePath is already in the current receive batch. For
                    // example, unfinished [a, b] while receiving [b] leaves only [a] to offer. The
                    // inner loop stops at the first match.
                    for (bean in FileDataManager.receiveFileData) {
                        TransLog.transE("continuationTransferFile filePath=${bean.filePath}")
                        if (TextUtils.equals(bean.filePath, item.filePath)) {
                            iterator.remove()
                            break
                        }
                    }
                }
                TransLog.transE("continuationTransferFile tempList it22222222=$fileInfoBeans")
                // No dialog appears if every unfinished file is already being received. The dialog
                // cannot be dismissed by other means, so the user must pick one of the two
                // buttons.
                if (fileInfoBeans.isNotEmpty()){
                    val tipsFragmentDialog = TipsFragmentDialog()
                    tipsFragmentDialog.contentText = TransBaseApplication.CONTEXT.getString(R.string.trans_continuation)
                    tipsFragmentDialog.leftBtnText = TransBaseApplication.CONTEXT.getString(R.string.trans_base_cancel)
                    tipsFragmentDialog.rightBtnText = TransBaseApplication.CONTEXT.getString(R.string.trans_continue)
                    tipsFragmentDialog.setDialogCancel(false)
                    // Cancel deletes all unfinished records in the database, not only the filtered
                    // list shown here.
                    tipsFragmentDialog.leftBtnClick = {
                        RoomServiceImpl.deleteAllUnfinishedData()
                        tipsFragmentDialog.dismiss()
                    }
                    // Continue sends only the filtered records to breakpointDownload, serialized
                    // as JSON.
                    tipsFragmentDialog.rightBtnClick = {
                        TransferInterfaceManager.breakpointDownload(GsonUtils.toJson(fileInfoBeans))
                        tipsFragmentDialog.dismiss()
                    }
                    tipsFragmentDialog.show(this)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_activity_transfer_vm
    }

    override fun initModelBrId(): Int {
        return BR.viewModel
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        setStatusBar(R.color.trans_color_f1f3f7_1b1b29)
        startTime = System.currentTimeMillis()
        // The title is formatted with the current peer's userName, which is looked up once when
        // the view is created.
        mDataBind.toolbar.tvTitle.text =
            getString(R.string.trans_connect_to_s, MessageManager.getCurrentMessageBean()?.userName)
        mDataBind.toolbar.ivBack.setImageResource(R.drawable.trans_ic_cancel)
        // The toolbar icon is switched to a cancel icon and goes through the same exit
        // confirmation as the system back key.
        mDataBind.toolbar.ivBack.setOnClickListener {
            finishPage()
        }
        TransBaseApplication.transConfig.onEventKeyValue.invoke("sdk_portal_create", "type", "receive")
    }

    override fun initData() {
        UpgradeUtils.checkXShareUpgradeInfo()
    }

    override fun startObserve() {
        WebServerManager.isSucceed().observe(this) {
            // A value of 0 means the server link dropped. Removing the progress observer freezes
            // the progress display at its last value, and the extra controls are hidden.
            if (it == 0) {
                TransLog.transE("server 链接已断开")
                mDataBind.includeTop.ivState.setImageResource(R.mipmap.trans_ic_disconnect)
                mViewModel.totalProgressLiveData.removeObservers(this)
                mDataBind.btSendMore.visibility = View.GONE
                mDataBind.vBg.visibility = View.GONE
            }
        }
        FileDataManager.receiveDataUpdate.observe(this) {
            // Comparing with true also handles a null Boolean from the LiveData.
            if (it == true){
                if (FileDataManager.receiveFileData.size > 0){
                    TransLog.transE("receiveDataUpdate receiveFileData = ${FileDataManager.receiveFileData.size}")
                    // Receive batches pass true as the second flag and send batches pass false;
                    // only receive batches start downloads.
                    mViewModel.updateTransferFileData(false, true, FileDataManager.receiveFileData)
                    TransferInterfaceManager.fileDownload(FileDataManager.receiveFileData)
                    // On the receive path the resume check waits 300 ms, while on the send path
                    // below it runs at once. Both paths clear the same flag.
                    mHandler.postDelayed({
                        if (isFirstTrans) {
                            isFirstTrans = false
                            showContinuationTransfer()
                        }
                    }, 300L)
                }
            }
        }
        FileDataManager.sendDataUpdate.observe(this) {
            if (it == true){
                if (FileDataManager.sendFileData.size > 0){
                    mViewModel.updateTransferFileData(false, false, FileDataManager.sendFileData)
                    if (isFirstTrans) {
                        isFirstTrans = false
                        showContinuationTransfer()
                    }
                }
            }
        }
        mViewModel.totalProgressLiveData.observe(this) {
            TransLog.transD("${mDataBind.includeTop.pbProgress.progress}")
            mDataBind.includeTop.pbProgress.progress = it.progress
            mDataBind.includeTop.tvFileTotal.text = "${it.totalSize}"
            mDataBind.includeTop.tvFileTotalTxt.text = "${it.totalSizeUtil}\n${getString(R.string.trans_total)}"
            mDataBind.includeTop.ivState.setImageResource(R.drawable.trans_ic_connect)
            // At 100 the done label replaces the speed views. Below 100 the average speed and its
            // unit are shown instead.
            if (it.progress == 100) {
                mDataBind.includeTop.tvDone.visibility = View.VISIBLE
                mDataBind.includeTop.tvFileSpeed.visibility = View.GONE
                mDataBind.includeTop.tvFileSpeedTxt.visibility = View.GONE
            } else {
                mDataBind.includeTop.tvDone.visibility = View.GONE
                mDataBind.includeTop.tvFileSpeed.text = "${it.avgSpeedCount}"
                mDataBind.includeTop.tvFileSpeed.visibility = View.VISIBLE
                mDataBind.includeTop.tvFileSpeedTxt.text = "${it.avgSpeedUtil}\n${getString(R.string.trans_speed)}"
                mDataBind.includeTop.tvFileSpeedTxt.visibility = View.VISIBLE
            }
        }

        TransferInterfaceManager.transferInterfaceStatus.observe(this) {

            // 203: storage not enough
            if (it == MessageManager.STORAGE_INSUFFICIENT_SPACE) {
                val tipsFragmentDialog = TipsFragmentDialog()
                tipsFragmentDialog.titleText = TransBaseApplication.CONTEXT.getString(R.string.trans_alert_title)
                tipsFragmentDialog.contentText = TransBaseApplication.CONTEXT.getString(R.string.trans_storage_not_enough)
                tipsFragmentDialog.setDialogCancel(false)
                tipsFragmentDialog.leftBtnText = ""
                tipsFragmentDialog.rightBtnText = TransBaseApplication.CONTEXT.getString(R.string.trans_base_ok)
                tipsFragmentDialog.rightBtnClick = {
                    tipsFragmentDialog.dismiss()
                }
                tipsFragmentDialog.show(this)
            }
        }


        WebServerManager.getInstallState().observe(this) {
            // Empty or null package names are skipped.
            if (!TextUtils.isEmpty(it)) {
                updateInstallItem(it)
            }
        }
        // The package receiver is registered here and unregistered in onDestroy.
        initReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceiver()
        mHandler.removeCallbacksAndMessages(null)
        FileDataManager.clearAllData()
        WebServerManager.isSucceed().removeObservers(this)
        FileDataManager.removeObservers(this)
        WebServerManager.getInstallState().removeObservers(this)
        mViewModel.totalProgressLiveData.removeObservers(this)
        // The shared LiveData are reset before their observers are removed. LiveData replays its
        // last value to new observers, so without this a later screen would get this session's
        // stale progress or status.
        IOUtils.progress.postValue(null)
        IOUtils.progress.removeObservers(this)
        TransferInterfaceManager.transferInterfaceStatus.postValue(-1)
        TransferInterfaceManager.transferInterfaceStatus.removeObservers(this)

        //释放wifi
        WifiServiceImpl.releaseWifi()
        SpeedCounter.clearStartTime()
        // Reports the session result from the view model's common data after the observers and
        // shared state are cleared.
        TransferAthenaManager.transferTaskResult(mViewModel.commonData)

        TransBaseApplication.transConfig.onEventKeyValue.invoke("sdk_portal_quit","dura",(System.currentTimeMillis()-startTime).toString())
    }

    override fun onBackPressed() {
        finishPage()
    }

    /**
     * Asks for confirmation before leaving. Confirm hands the speed summary to the host's close
     * callback, clears the selected files and disconnects; the activity does not call finish()
     * itself.
     */
    fun finishPage() {
        val tipsFragmentDialog = TipsFragmentDialog()
        tipsFragmentDialog.contentText = TransBaseApplication.CONTEXT.getString(R.string.trans_alert_message_exit)
        tipsFragmentDialog.leftBtnText = TransBaseApplication.CONTEXT.getString(R.string.trans_base_cancel)
        tipsFragmentDialog.rightBtnText = TransBaseApplication.CONTEXT.getString(R.string.trans_alert_quit)
        tipsFragmentDialog.setDialogCancel(false)
        tipsFragmentDialog.leftBtnClick = {
            tipsFragmentDialog.dismiss()
            TransBaseApplication.transConfig.onEventKeyValue.invoke("sdk_exit_result","operate","cancel")
        }
        tipsFragmentDialog.rightBtnClick = {
            TransBaseApplication.transConfig.clickCloseConnectView.invoke(this@ClientOperationVMActivity,mViewModel.getResultSpeedInfo())
            TransBaseApplication.transConfig.clearSelectFileData.invoke()
            mViewModel.disconnect()
            tipsFragmentDialog.dismiss()
            TransBaseApplication.transConfig.onEventKeyValue.invoke("sdk_exit_result","operate","confirm")
        }
        tipsFragmentDialog.show(this)
    }

    override fun onResume() {
        super.onResume()
        // Builds a new analytics bundle on every resume. The version fields become the text "null"
        // when no value is present, and transfer_type is null when no Wi-Fi info is known.
        val bundle = Bundle()
        bundle.putString("receive_model", DeviceUtils.deviceName)
        bundle.putString("send_model", MessageManager.getCurrentMessageBean()?.sendModel)
        bundle.putString("send_version", MessageManager.getCurrentMessageBean()?.version.toString())
        bundle.putString("receive_version", TransBaseApplication.transConfig.version.toString())
        bundle.putString("transfer_type", WifiServiceImpl.wifiConnectInfo.value?.let {
            if (it.isUse5G) {
                "5G"
            } else {
                "2.4G"
            }
        })
        bundle.putString("source", mViewModel.source)
        TransBaseApplication.transConfig.onEvent.invoke("sdk_portal_show",bundle)
        // Only the first show reports the real source; later resumes report "other".
        mViewModel.source = "other"
    }

    private var mInstallReceiver: InstallationReceiver? = null

    private fun initReceiver(){
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // The package data scheme is required, or the package added and removed broadcasts, which
        // carry package: URIs, would not match this filter.
        intentFilter.addDataScheme("package")
        mInstallReceiver = InstallationReceiver()
        registerReceiver(mInstallReceiver, intentFilter)
    }

    private fun unRegisterReceiver() {
        // Exceptions from unregistering, such as a receiver that was never registered, are ignored
        // so onDestroy can finish its cleanup.
        try {
            mInstallReceiver?.apply {
                unregisterReceiver(mInstallReceiver)
            }
        }catch (e:Exception){}
    }
}
