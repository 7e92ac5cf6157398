/*
 * Drives the transfer screen for an active connection by watching LiveData held by
 * FileDataManager, WebServerManager, TransferInterfaceManager and its TransferViewModel, and
 * copying their values onto the bound layout. New received or sent file lists go to the view
 * model, and the first non-empty list of either kind starts a single check for unfinished files
 * the user may resume. Leaving goes through a confirmation dialog that reports speed info and
 * disconnects. onDestroy then clears the shared managers' data and observers and reports how long
 * the screen was open, measured from startTime.
 */
package com.zenledex.webserver

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.dialog.TipsFragmentDialog
import com.zenledex.base.mvvm.BaseVMActivity
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.business.utils.DeviceUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.trans.BR
import com.zenledex.trans.R
import com.zenledex.trans.databinding.TransActivityTransferVmBinding
import com.zenledex.webserver.athena.TransferAthenaManager
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.speed.SpeedCounter
import com.zenledex.webserver.utils.UpgradeUtils
import com.zenledex.webserver.viewmodel.TransferViewModel
import com.zenledex.wifi.impl.WifiServiceImpl
import com.yanzhenjie.andserver.util.IOUtils

class ServerOperationVMActivity : BaseVMActivity<TransActivityTransferVmBinding, TransferViewModel>() {

    companion object {
        const val TAG = "ServerOperationVMActivity"
    }

    /**
     * Posts on the main looper, so the delayed continuation check runs on the UI thread; onDestroy
     * drops pending callbacks so it cannot run after the screen is gone.
     */
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by the receive and send observers, so the continuation prompt is offered once per
     * screen, whichever non-empty list arrives first.
     */
    private var isFirstTrans = true
    /**
     * Set in initView; onDestroy subtracts it from the current time for the "dura" value. For
     * example, opened at 10000 ms and destroyed at 70000 ms gives "60000".
     */
    var startTime = 0L

    override fun getLayoutId() = R.layout.trans_activity_transfer_vm

    override fun initModelBrId() = BR.viewModel

    override fun initView() {
        setStatusBar(R.color.trans_color_f1f3f7_1b1b29)
        startTime = System.currentTimeMillis()
        mDataBind.toolbar.tvTitle.text = getString(R.string.trans_connect_to_s, MessageManager.getCurrentMessageBean()?.userName)
        mDataBind.toolbar.ivBack.setImageResource(R.drawable.trans_ic_cancel)
        // The back icon becomes a cancel icon and leads to the same exit confirmation as the
        // system back key.
        mDataBind.toolbar.ivBack.setOnClickListener {
            //点击返回按钮
            finishPage()
        }
        TransBaseApplication.transConfig.onEventKeyValue.invoke("sdk_portal_create", "type", "transfer")
    }

    override fun initData() {
        //检测更新
        UpgradeUtils.checkXShareUpgradeInfo()
    }

    override fun startObserve() {
        //监听接受数据和发送文件数据更新
        FileDataManager.receiveDataUpdate.observe(this) {
            // Acts only on a true flag with a non-empty list; false or an empty list changes
            // nothing.
            if (it) {
                if (FileDataManager.receiveFileData.size > 0) {
                    // The second argument is true here and false in the send observer, which is
                    // all that separates the two calls.
                    mViewModel.updateTransferFileData(true, true, FileDataManager.receiveFileData)
                    TransferInterfaceManager.fileDownload(FileDataManager.receiveFileData)

                    // Unlike the send path, the check waits 300 ms. isFirstTrans is read inside
                    // the delayed block, so if a send update claims it first, no second prompt
                    // appears.
                    mHandler.postDelayed({
                        if (isFirstTrans) {
                            isFirstTrans = false
                            showContinuationTransfer()
                        }
                    }, 300)
                }
            }
        }
        FileDataManager.sendDataUpdate.observe(this) {
            if (it) {
                if (FileDataManager.sendFileData.size > 0) {
                    mViewModel.updateTransferFileData(true, false, FileDataManager.sendFileData)
                    if (isFirstTrans) {
                        isFirstTrans = false
                        showContinuationTransfer()
                    }
                }
            }
        }


        //监听连接状态，由连接成功到失败
        WebServerManager.isSucceed().observe(this) {
            // Only 0 is handled here; other values leave the screen unchanged.
            if (it == 0) {
                //连接已断开
                TransLog.transE("client 链接已断开")
                mDataBind.includeTop.ivState.setImageResource(R.mipmap.trans_ic_disconnect)
                // Removing the progress observers freezes the top panel at its last values; this
                // class does not observe them again.
                mViewModel.totalProgressLiveData.removeObservers(this)
                mDataBind.btSendMore.visibility = View.GONE
                mDataBind.vBg.visibility = View.GONE
            }
        }
        //文件接受发送进度更新：传输状态
        mViewModel.totalProgressLiveData.observe(this) {
            TransLog.transD(mDataBind.includeTop.pbProgress.progress.toString())
            mDataBind.includeTop.pbProgress.progress = (it.progress)
            mDataBind.includeTop.tvFileTotal.text = (it.totalSize.toString())
            mDataBind.includeTop.tvFileTotalTxt.text = it.totalSizeUtil + "\n" + getString(R.string.trans_total)
            mDataBind.includeTop.ivState.setImageResource(R.drawable.trans_ic_connect)
            // A value of exactly 100 shows the done label and hides both speed fields; any other
            // value shows the average speed with its unit.
            if (it.progress == 100) {
                //总文件传输完成
                mDataBind.includeTop.tvDone.visibility = View.VISIBLE
                mDataBind.includeTop.tvFileSpeed.visibility = View.GONE
                mDataBind.includeTop.tvFileSpeedTxt.visibility = View.GONE
            } else {
                mDataBind.includeTop.tvDone.visibility = View.GONE
                mDataBind.includeTop.tvFileSpeed.text = it.avgSpeedCount.toString()
                mDataBind.includeTop.tvFileSpeed.visibility = View.VISIBLE
                mDataBind.includeTop.tvFileSpeedTxt.text = it.avgSpeedUtil + "\n" + getString(R.string.trans_speed)
                mDataBind.includeTop.tvFileSpeedTxt.visibility = View.VISIBLE
            }
        }

        //文件传输接口回调状态
        TransferInterfaceManager.transferInterfaceStatus.observe(this) {
            val status = it
            // Only the insufficient-space status opens a dialog; the -1 posted in onDestroy falls
            // through and does nothing.
            if (status == MessageManager.STORAGE_INSUFFICIENT_SPACE) {
                //手机存储空间不足，请清理后进行接收
                val tipsDialog = TipsFragmentDialog()
                tipsDialog.setTitleText(TransBaseApplication.CONTEXT.getString(R.string.trans_alert_title))
                tipsDialog.setContentText(TransBaseApplication.CONTEXT.getString(R.string.trans_storage_not_enough))
                tipsDialog.setDialogCancel(false)
                tipsDialog.setLeftBtnText("")
                tipsDialog.setRightBtnText(TransBaseApplication.CONTEXT.getString(R.string.trans_base_ok))
                tipsDialog.setRightBtnClick {
                    tipsDialog.dismiss()
                }
                tipsDialog.show(this)
            }
        }
    }

    //退出界面
    fun finishPage() {
        // Nothing is torn down until the right button is pressed; the left button only dismisses,
        // so the transfer continues.
        val tipsDialog = TipsFragmentDialog()
        tipsDialog.setContentText(TransBaseApplication.CONTEXT.getString(R.string.trans_alert_message_exit))
        tipsDialog.setLeftBtnText(TransBaseApplication.CONTEXT.getString(R.string.trans_base_cancel))
        tipsDialog.setRightBtnText(TransBaseApplication.CONTEXT.getString(R.string.trans_alert_quit))
        tipsDialog.setDialogCancel(false)
        tipsDialog.setLeftBtnClick { tipsDialog.dismiss() }
        tipsDialog.setRightBtnClick {
            // Speed info is read before disconnect() so the reported result reflects the finished
            // session.
            TransBaseApplication.transConfig.clickCloseConnectView.invoke(this, mViewModel.getResultSpeedInfo())
            TransBaseApplication.transConfig.clearSelectFileData.invoke()
            mViewModel.disconnect()
            tipsDialog.dismiss()
        }
        tipsDialog.show(this)
    }

    /**
     * super is not called, so back never closes the activity directly; leaving always goes through
     * the confirmation dialog.
     */
    override fun onBackPressed() {
        finishPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        // Shared managers outlive this activity, so their data is cleared here so a later transfer
        // screen starts from empty lists.
        FileDataManager.clearAllData()
        WebServerManager.isSucceed().removeObservers(this)
        FileDataManager.removeObservers(this)
        mViewModel.totalProgressLiveData.removeObservers(this)
        // LiveData replays its latest value to new observers, so -1 and null are posted to stop a
        // later screen from seeing this session's status or progress.
        TransferInterfaceManager.transferInterfaceStatus.postValue(-1)
        IOUtils.progress.postValue(null)
        IOUtils.progress.removeObservers(this)
        TransferInterfaceManager.transferInterfaceStatus.postValue(-1)
        TransferInterfaceManager.transferInterfaceStatus.removeObservers(this)
        WifiServiceImpl.releaseWifi()
        SpeedCounter.clearStartTime()
        TransferAthenaManager.transferTaskResult(mViewModel.commonData)
        TransBaseApplication.transConfig.onEventKeyValue.invoke("sdk_portal_quit", "dura", (System.currentTimeMillis() - startTime).toString())
    }

    /**
     * Asks the view model for unfinished files and offers to resume only those not already in the
     * receive list. For example, unfinished a, b and c with b being received leaves a and c in the
     * dialog's list. If nothing is left, no dialog is shown.
     */
    private fun showContinuationTransfer() {
        mViewModel.continuationTransferFile {
            TransLog.transE("bt_continuation it=$it")
            if (it.isNotEmpty()) {
                // A separate list is filtered so removal goes through its iterator, which avoids a
                // concurrent modification error while looping.
                val tempList: MutableList<FileInfoBean> = ArrayList()
                tempList.addAll(it)
                val iterator = tempList.iterator()
                while (iterator.hasNext()) {
                    val infoBean = iterator.next()
                    // The flag is set before the match check. addAll copies references, so beans
                    // later removed from tempList are still marked.
                    infoBean.isContinue = true
                    // 已在接收列表中的文件不再续传
                    for (fileDataBean in FileDataManager.receiveFileData) {
                        TransLog.transE("continuationTransferFile filePath=" + fileDataBean.filePath)
                        // TextUtils.equals treats two null paths as equal, so such a file counts
                        // as already received and is dropped.
                        if (TextUtils.equals(fileDataBean.filePath, infoBean.filePath)) {
                            iterator.remove()
                            break
                        }
                    }
                }
                TransLog.transE("continuationTransferFile tempList it22222222=$tempList")
                if (tempList.isNotEmpty()) {
                    val tipsDialog = TipsFragmentDialog()
                    tipsDialog.setContentText(TransBaseApplication.CONTEXT.getString(R.string.trans_continuation))
                    tipsDialog.setLeftBtnText(TransBaseApplication.CONTEXT.getString(R.string.trans_base_cancel))
                    tipsDialog.setRightBtnText(TransBaseApplication.CONTEXT.getString(R.string.trans_continue))
                    tipsDialog.setDialogCancel(false)
                    tipsDialog.setLeftBtnClick {
                        // Declining deletes every unfinished record through the room service, not
                        // only the files listed in this dialog.
                        RoomServiceImpl.deleteAllUnfinishedData()
                        tipsDialog.dismiss()
                    }
                    tipsDialog.setRightBtnClick {
                        // The filtered list is serialized to JSON, with each item marked
                        // isContinue, for the breakpoint download.
                        TransferInterfaceManager.breakpointDownload(GsonUtils.toJson(tempList))
                        tipsDialog.dismiss()
                    }
                    tipsDialog.show(this)
                }
            }
        }
    }

    /**
     * Reports a show event on each resume with device, version and network details of both sides.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("send_model", DeviceUtils.deviceName)
        bundle.putString("receive_model", MessageManager.getCurrentMessageBean()?.sendModel)
        bundle.putString("send_version", TransBaseApplication.transConfig.version.toString())
        bundle.putString("receive_version", MessageManager.getCurrentMessageBean()?.version.toString())
        // Gives "5G" or "2.4G" from the current Wi-Fi create info, or null when there is none.
        bundle.putString("transfer_type", WifiServiceImpl.wifiCreateInfo.value?.let { if (it.isUse5G) "5G" else "2.4G"})
        bundle.putString("source", mViewModel.source)
        TransBaseApplication.transConfig.onEvent.invoke("sdk_portal_show", bundle)
        // The view model's source is reported once and then set to "other", so later resumes
        // report "other".
        mViewModel.source = "other"
    }
}
