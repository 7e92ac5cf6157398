/*
 * Drives a file-transfer screen: each batch of files shown becomes a TransferInfoBean in
 * commonData, and the lazily created adapter renders that list. Starting from init, an IO loop
 * runs once per second. It adds up downloaded bytes against total file sizes, posts progress and
 * speed through totalProgressLiveData, and stops once the web server reports it is no longer
 * running. commonData is locked on itself because the loop and the install refresh read it on IO
 * while updateTransferFileData adds to it. transferTotalTime is set once, by whichever comes first
 * of completion, server stop or disconnect, and getResultSpeedInfo reads it.
 */
package com.zenledex.webserver.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.business.utils.DeviceUtils
import com.zenledex.business.utils.LogUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.trans.BR
import com.zenledex.trans.R
import com.zenledex.webserver.MessageManager
import com.zenledex.webserver.TransferInterfaceManager
import com.zenledex.webserver.WebServerManager
import com.zenledex.webserver.adapter.TransferVMAdapter
import com.zenledex.webserver.athena.TransferAthenaManager
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.bean.MessageBean
import com.zenledex.webserver.bean.TransferInfoBean
import com.zenledex.webserver.speed.SpeedCounter
import com.zenledex.webserver.speed.SpeedInfo

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

class TransferViewModel : BaseVMViewModel() {

    /**
     * Shared between the caller's thread and IO coroutines; every access in this class
     * synchronizes on the list itself.
     */
    val commonData: MutableList<TransferInfoBean> = ArrayList()
    val totalProgressLiveData: MutableLiveData<SpeedInfo> = MutableLiveData()
    private val speedInfo = SpeedInfo()
    /**
     * Byte total seen at the previous tick; subtracting it from the current total gives the bytes
     * moved since then, which feeds the speed figure.
     */
    var lastTransferSize: Long = 0
    var source = "connect"

    /**
     * Zero means the session duration has not been measured yet; every writer checks for zero
     * first, so only the earliest measurement is kept.
     */
    var transferTotalTime = 0L

    /**
     * Starts the refresh loop as soon as the view model is created.
     */
    init {
        updateTotalProgress()
    }

    val mItemAdapter: TransferVMAdapter by lazy {
        TransferVMAdapter(this, commonData, BR.viewModel, BR.item)
    }

    /**
     * One tick: total the sizes under the lock, compute progress outside it, then either stop or
     * wait one second and launch the next tick.
     */
    private fun updateTotalProgress() {
        launchOnIO {
            var transferTotal = 0L
            var totalFileSize = 0L

            //取出所有的文件大小和已经传输的大小
            synchronized(commonData) {
                for (messageBean in commonData) {
                    for (fileBean in messageBean.fileList) {
                        transferTotal += fileBean.downloadSize
                        totalFileSize += fileBean.size
                    }
                }
            }
            SpeedCounter.formatFileSize(speedInfo, transferTotal)
            // Negative while the transfer is running, zero when complete; a positive value (more
            // downloaded than the sizes add up to) skips posting entirely.
            val transferStatus = transferTotal.compareTo(totalFileSize)
            // Progress is only computed for a non-zero total, which avoids dividing by zero.
            if (totalFileSize > 0 && transferStatus <= 0) {
                // For example, 30,000,000 of 120,000,000 bytes gives 25.
                speedInfo.progress = (transferTotal * 100 / totalFileSize).toInt()
                // For example, a previous total of 10,000,000 and a current total of 12,500,000
                // give 2,500,000 bytes for this roughly one-second tick.
                val surplusProgress = transferTotal - lastTransferSize
                SpeedCounter.getTempTransferSpeed(speedInfo, surplusProgress)
                lastTransferSize = transferTotal
                totalProgressLiveData.postValue(speedInfo)
                TransLog.transD("updateTotalProgress $speedInfo")
                // On completion the progress is forced to 100 and the elapsed time since
                // SpeedCounter's start is recorded.
                if (transferStatus == 0) {
                    speedInfo.progress = 100
                    // The same speedInfo instance is posted both times, so observers receive one
                    // object that this loop keeps mutating.
                    totalProgressLiveData.postValue(speedInfo)
                    if (transferTotalTime == 0L) {
                        transferTotalTime = System.currentTimeMillis() - SpeedCounter.getStartedTime()
                        TransLog.transD("updateTotalDuration === $transferTotalTime")
                    }
                }
            }

            // When the server is down, no further tick is scheduled, whether or not the duration
            // was already recorded.
            if (!WebServerManager.getWebServerStatus()) {
                if (transferTotalTime == 0L) {
                    transferTotalTime = System.currentTimeMillis() - SpeedCounter.getStartedTime()
                    return@launchOnIO
                }

            } else {
                // Each recursive call launches a fresh coroutine, so the loop is a chain of
                // one-tick launches rather than one long-running one.
                delay(1000)
                //定时刷新
                updateTotalProgress()
            }
        }
    }

    /**
     * Average speed over the whole session: bytes × 1000 / milliseconds gives bytes per second,
     * e.g. 50,000,000 bytes in 20,000 ms gives 2,500,000. While the duration is still zero it
     * returns an empty SpeedInfo, which also avoids dividing by zero.
     */
    fun getResultSpeedInfo(): SpeedInfo {
        val speedInfo = SpeedInfo()
        if (transferTotalTime != 0L) {
            SpeedCounter.formatFileSize(speedInfo, lastTransferSize)
            SpeedCounter.getTempTransferSpeed(
                speedInfo, lastTransferSize * 1000 / transferTotalTime
            )
        }
        return speedInfo
    }

    fun updateTransferFileData(isServer: Boolean, isLeft: Boolean, fileList: List<FileInfoBean>) {
        // isLeft selects both the layout and whose identity is shown: the peer's from the current
        // message bean, or the local config's.
        val layoutId = if (isLeft) {
            R.layout.trans_item_left_transfer_files
        } else {
            R.layout.trans_item_right_transfer_files
        }
        val bean = TransferInfoBean(layoutId)
        bean.isServer = isServer
        bean.isLeftOrRight = isLeft
        //左侧显示对方信息，右侧显示自己信息
        bean.userName = if (isLeft) {
            MessageManager.getCurrentMessageBean()?.userName
        } else {
            TransBaseApplication.transConfig.userName
        }
        bean.userHead = if (isLeft) {
            // Falls back to avatar index 0 when there is no current message bean.
            MessageManager.getCurrentMessageBean()?.userIconIndex ?: 0
        } else {
            TransBaseApplication.transConfig.userAvatarIndex
        }
        bean.fileList.addAll(fileList)
        synchronized(commonData) {
            commonData.add(bean)
        }
        // Refreshes the whole list on the caller's thread after the append.
        mItemAdapter.notifyDataSetChanged()
    }


    fun onItemCancel(bean: FileInfoBean?) {

    }

    /**
     * 打开文件预览
     */
    fun onItemClick(view: View, item: FileInfoBean) {
        // Both positions are fixed at zero, and the preview call passes zeros as well.
        val groupPos = 0
        val childPos = 0
        TransLog.transD("onItemClick open parentPos = $groupPos ,childPos = $childPos ,fileInfoBean==$item")
        TransBaseApplication.transConfig.clickPreviewView.invoke(view.context, item, 0, 0, this)
    }


    /**
     * Both query results are only logged.
     */
    fun querySendAndReceiveList() {
        RoomServiceImpl.querySendFileSuccessData {
            TransLog.transD("client bt_success querySendFileSuccessData it.size=${it.size} it=${it}")
        }

        RoomServiceImpl.queryReceiveFileSuccessData {
            TransLog.transD("client bt_success queryReceiveFileSuccessData it.size=${it.size} it=${it}")
        }

    }

    /**
     * Hands the stored receive records straight to the caller's callback.
     */
    fun continuationTransferFile(fileListFun: (fileList: List<FileInfoBean>) -> Unit) {
        RoomServiceImpl.queryReceiveFileData {
            fileListFun(it)
        }

    }

    fun sendMoreFile(context: Context) {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException
        // before the analytics event is sent.
        TransBaseApplication.transConfig.clickSendMoreView.invoke(context as FragmentActivity)
        source = "send more"
        //report
        val bundle = Bundle()
        bundle.putString("send_model", DeviceUtils.deviceName)
        bundle.putString("receive_model", MessageManager.getCurrentMessageBean()?.sendModel)
        bundle.putString(
            "send_version",
            MessageManager.getCurrentMessageBean()?.version.toString()
        )
        bundle.putString("receive_version", TransBaseApplication.transConfig.version.toString())
        TransBaseApplication.transConfig.onEvent.invoke("sdk_resend_click", bundle)
    }

    /**
     * The timer's Disposable is discarded, which is what the suppression covers.
     */
    @SuppressLint("CheckResult")
    fun disconnect() {
        // Records the session duration if neither completion nor server stop has set it yet.
        if (transferTotalTime == 0L) {
            transferTotalTime = System.currentTimeMillis() - SpeedCounter.getStartedTime()
        }
        // Tells the peer this side is going offline.
        TransferInterfaceManager.heartbeatMessage(
            MessageBean(
                MessageManager.CONNECT_SERVER_OFF,
                TransBaseApplication.transConfig.version,
                guid = TransBaseApplication.transConfig.GAID,
                userName = TransBaseApplication.transConfig.userName,
                userIconIndex = TransBaseApplication.transConfig.userAvatarIndex,
                isServer = false,
                message = ""
            )
        )

        // Posts -1 as the interface status for observers.
        TransferInterfaceManager.transferInterfaceStatus.postValue(-1)
        TransferAthenaManager.sendTaskFailCause = "shutdownServer code:201"

        //关闭
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribe {
            WebServerManager.shutdownServer()
            //退出页面
            finish()
        }
    }

    fun queryInstallItem(pkg: String) {
        launchOnIO {
            var groupPos = -1
            val pm: PackageManager = TransBaseApplication.transBaseApplication.packageManager
            var isUpdate = false
            val filterPairs = ArrayList<TransferInfoBean>()
            // Scans every file's install button while holding the lock.
            synchronized(commonData) {
                for (item in commonData) {
                    if(item.isLeftOrRight){
                        filterPairs.add(item)
                    }
                }
                //刷新所有条目的安装按钮状态
                commonData.forEach { pair ->
                    groupPos++
                    pair.fileList.forEachIndexed { _, fileSection ->
                        fileSection.run {
                            // Compares the button text before and after checkApkButtonText to note
                            // whether anything changed; the adapter is refreshed either way.
                            val oldStr = mButtonText
                            checkApkButtonText(pm)
                            if (!isUpdate && mButtonText != oldStr) {
                                isUpdate = true
                            }
                        }
                    }
                }
            }

            // Adapter notification moves to the main thread after the IO work.
            launchOnUI{
                mItemAdapter.notifyDataSetChanged()
                LogUtils.i("install","queryInstallItem: notifyDataSetChanged done $")
            }
        }
    }

}
