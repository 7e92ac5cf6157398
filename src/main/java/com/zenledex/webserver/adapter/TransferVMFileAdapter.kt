/*
 * Binds file rows of a transfer list, showing name, size, icon and live progress for either the
 * receiving or the sending side, chosen by isLeftOrRight. Each convert call first detaches the
 * observers and delayed refresh the holder carried from its previous item, then draws the static
 * parts and calls updateUi. It then registers one observer on the server's success LiveData, which
 * marks unfinished rows failed, and one on the shared IOUtils progress LiveData, which matches
 * events to the row by file path and writes database records and stats on completion. While an
 * item is unfinished and not failed, updateUi reposts itself every 300 ms so the bar follows
 * item.progress.
 */
package com.zenledex.webserver.adapter

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.adapter.single.CommonBindVMAdapter
import com.zenledex.base.binding.bindUrl
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.business.utils.TransLog
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.trans.R
import com.zenledex.webserver.WebServerManager
import com.zenledex.webserver.athena.TransferAthenaManager
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.utils.Constants
import com.zenledex.webserver.utils.FileUtils
import com.yanzhenjie.andserver.bean.ProgressBean
import com.yanzhenjie.andserver.util.IOUtils

import java.util.Locale

/**
 * isLeftOrRight true means the receiving side: it selects savePath and baseUrl-prefixed icon URLs,
 * the receive-side database update and the open button; false selects filePath, the send-side
 * update and a pass mark.
 */
class TransferVMFileAdapter(viewModel: BaseVMViewModel, commonData: MutableList<FileInfoBean>, layoutId: Int, viewModelBrId: Int, brId: Int,
                      var isServer: Boolean, var isLeftOrRight: Boolean):
    CommonBindVMAdapter<FileInfoBean>(viewModel, commonData, layoutId, viewModelBrId,brId) {

    /**
     * Filled from the application's package manager the first time a finished app row is drawn,
     * then reused for every later row.
     */
    var mPm: PackageManager?=null

    // Each holder's observers and pending refresh, dropped when it is bound to another item or detached.
    private val progressObservers = HashMap<BaseViewHolder, Observer<ProgressBean?>>()
    private val succeedObservers = HashMap<BaseViewHolder, Observer<Int?>>()
    private val refreshes = HashMap<BaseViewHolder, Runnable>()

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FileInfoBean) {
        super.convert(holder, item)
        // Clearing first matters because a recycled holder would otherwise keep reacting to its
        // old item's events and writing its views; removeCallbacks on iv_pass cancels the pending
        // 300 ms updateUi loop, which is posted on that same view.
        progressObservers.remove(holder)?.let { IOUtils.progress.removeObserver(it) }
        succeedObservers.remove(holder)?.let { WebServerManager.isSucceed().removeObserver(it) }
        refreshes.remove(holder)?.let { holder.getView<View>(R.id.iv_pass).removeCallbacks(it) }
        // Per-bind locals captured by both observer closures; currentSystemTime stays 0 until the
        // first matching progress event, so the measured duration starts there, not at bind time.
        var currentSystemTime = 0L
        var currentProgressInfo: ProgressBean?=null
        holder.getView<TextView>(R.id.tv_file_name).text=item.fileName
        holder.getView<TextView>(R.id.tv_file_size).text=FileUtils.formatFileSizeEx(item.size.toDouble()).toString()
        // Non-app folders get the folder icon; otherwise an empty apkIconPath means a plain file
        // and a set one means an app whose icon is loaded.
        if(item.isFolder && !item.isApp){
            holder.getView<ImageView>(R.id.iv_file_icon).setImageResource(R.mipmap.trans_ic_file_type_files)
        }else if(TextUtils.isEmpty(item.apkIconPath)) {
            // Keeps the text after the last slash, so "/a/b/pic.jpg" gives "pic.jpg"; with no
            // slash lastIndexOf gives -1, plus 1 is 0, and the whole path is kept.
            var fileName: String? = item.filePath?.substring((item.filePath?.lastIndexOf("/") ?: 0) + 1)
            // Stored on the item so updateUi can test the type again when the transfer completes.
            item.mimeType = FileUtils.getMimeType(fileName)
            if (FileUtils.mimeTypeMatches(item.mimeType?.lowercase(Locale.getDefault()), "image/*")) {
                holder.getView<ImageView>(R.id.iv_file_icon).bindUrl(0f,
                    if(isLeftOrRight) item.savePath else item.filePath,false,ContextCompat.getDrawable(context, R.mipmap.trans_ic_file_type_images))
            }else{
                holder.getView<ImageView>(R.id.iv_file_icon).setImageResource(FileUtils.getDefaultThumbnailIcon(item.mimeType))
            }
        }else{
            // On the receiving side the icon path is prefixed with Constants.baseUrl; on the
            // sending side it is used as is, with the apk drawable as placeholder.
            holder.getView<ImageView>(R.id.iv_file_icon).bindUrl(0f,
                if(isLeftOrRight) Constants.baseUrl + item.apkIconPath else item.apkIconPath,false,ContextCompat.getDrawable(context, R.mipmap.trans_ic_file_type_apk))
        }

        // Draws the current state and, for an unfinished row, starts the 300 ms refresh loop.
        updateUi(item,holder,currentProgressInfo)

        // The row's context must be a FragmentActivity or the cast throws; that Activity owns the
        // observer. A value of 0 while the item is below 100 marks the row failed and redraws it.
        WebServerManager.isSucceed().observe((holder.getView<ProgressBar>(R.id.pb_progress).context as FragmentActivity) , Observer<Int?> {
            if (it != null && it==0 && item.progress!=100) {
                item.fileDownLoadFail = true
                updateUi(item,holder,currentProgressInfo)
                TransferAthenaManager.oneFileResult(false,TransferAthenaManager.receiveTaskFailCause, isLeftOrRight, item)
                // removeObservers with the Activity drops every progress observer registered on
                // that owner, not only this row's, so all rows stop receiving progress events
                // after this.
                IOUtils.progress.removeObservers(holder.itemView.context as FragmentActivity)
                TransferAthenaManager.oneFileResult(false,currentProgressInfo?.failMessage, isLeftOrRight, item)
            }
        }.also { succeedObservers[holder] = it })

        IOUtils.progress.observe((holder.getView<ProgressBar>(R.id.pb_progress).context as FragmentActivity), object : Observer<ProgressBean?> {
            override fun onChanged(progressBean: ProgressBean?) {
                if (progressBean != null) {
                    // Updated from every event, including ones for other paths, so the failure
                    // observer reads the latest event of any file.
                    currentProgressInfo = progressBean
                    if (progressBean.path == item.filePath) {
                        // savePath is taken only from the first event that carries one; later
                        // events cannot overwrite it.
                        if (!TextUtils.isEmpty(progressBean.savePath) && TextUtils.isEmpty(item.savePath)) {
                            item.savePath = progressBean.savePath
                        }
                        if (currentSystemTime == 0L) {//子item为每个item创建各自的成员变量
                            currentSystemTime = System.currentTimeMillis()
                            TransLog.transD(item.fileName + "  file download start")
                        }
                        // View changes go through post so they run from the view's message queue;
                        // the refresh loop ends at its next run because fileDownLoadFail is now
                        // set.
                        if (item.progress != 100 && progressBean.isFail) {//发送或者接收端发生错误一律回调
                            item.fileDownLoadFail = true
                            holder.getView<ImageView>(R.id.iv_pass).post {
                                holder.getView<View>(R.id.iv_pass).visibility = View.VISIBLE
                                holder.getView<ImageView>(R.id.iv_pass).setImageResource(R.mipmap.trans_ic_transfer_interrupt)
                                holder.getView<View>(R.id.btn_open).visibility = View.INVISIBLE
                            }
                            TransferAthenaManager.oneFileResult(false,progressBean.failMessage ,isLeftOrRight, item)
                        }else{
                            // On the receiving side, each completed event updates the record of
                            // any child file whose savePath equals the event's, so folders and
                            // multi-file items record each finished child.
                            if (isLeftOrRight && progressBean.progress == 100) {  //文件夹或者多个文件进行处理状态
                                if(item.childFiles!=null){
                                    for(bean in item.childFiles!!){
                                        if(bean?.savePath == progressBean.savePath){
                                            RoomServiceImpl.updateReceiveFileData(progressBean.savePath,progressBean.progress,progressBean.currentTotalBytes)
                                        }
                                    }
                                }
                            }
                            // Completion is judged from item.progress, not from the event.
                            // Duration runs from the first matching event: first event at 10000 ms
                            // and completion seen at 14500 ms gives 4500 ms.
                            if (item.progress == 100) {
                                val endTime = System.currentTimeMillis()
                                val duration = endTime - currentSystemTime
                                if (isLeftOrRight) {
                                    RoomServiceImpl.updateReceiveFileData(item.savePath,item.progress,item.downloadSize)
                                }else{
                                    RoomServiceImpl.updateSendFileData(item.filePath,item.progress,item.downloadSize)
                                }
                                TransLog.transD(item.fileName+" file download end duration == "+duration)
                                TransferAthenaManager.oneFileResult(true,"", isLeftOrRight, item)
                                TransferAthenaManager.fileTransferSpeed(item,duration, isLeftOrRight)
                                // Posting null clears the shared value so a later observer is not
                                // handed this finished event, and the observer then removes
                                // itself, so the database write and stats run once per bind.
                                IOUtils.progress.postValue(null)
                                IOUtils.progress.removeObserver(this)
                            }
                        }
                    }
                }
            }
        }.also { progressObservers[holder] = it })
    }

    /**
     * Picks one of three states: failed (interrupt icon, no open button), in progress (bar set to
     * item.progress), or done (bar hidden, then an open button when receiving or a pass mark when
     * sending).
     */
    private fun updateUi(item: FileInfoBean,holder: BaseViewHolder,currentProgressInfo: ProgressBean?) {
        if(item.progress != 100 && item.fileDownLoadFail){
            holder.getView<ImageView>(R.id.iv_pass).post {
                holder.getView<View>(R.id.iv_pass).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_pass).setImageResource(R.mipmap.trans_ic_transfer_interrupt)
                holder.getView<View>(R.id.btn_open).visibility = View.INVISIBLE
            }
        }else if(item.progress != 100){
            holder.getView<View>(R.id.iv_pass).visibility = View.INVISIBLE
            holder.getView<View>(R.id.btn_open).visibility = View.INVISIBLE
            holder.getView<ProgressBar>(R.id.pb_progress).progress = item.progress
        }else{
            // A finished image reloads from the completed file over the placeholder used while it
            // was incomplete.
            if(FileUtils.mimeTypeMatches(item.mimeType?.lowercase(Locale.getDefault()), "image/*")) {
                holder.getView<ImageView>(R.id.iv_file_icon).bindUrl(0f,
                    if(isLeftOrRight) item.savePath else item.filePath,false,ContextCompat.getDrawable(context, R.mipmap.trans_ic_file_type_images))
            }
            holder.getView<View>(R.id.pb_progress).visibility=View.INVISIBLE
            if(isLeftOrRight){
                holder.getView<View>(R.id.iv_pass).visibility = View.INVISIBLE
                holder.getView<View>(R.id.btn_open).visibility = View.VISIBLE
                // Plain files show the view label; app rows take mButtonText after
                // checkApkButtonText runs with the package manager, unless installFailedOrDisable
                // selects the failure text.
                if(!item.isApp && !item.isAppBundleModule){
                    holder.getView<TextView>(R.id.btn_open).text = context.getString(R.string.trans_view)
                }else{
                    if(item.isApp || item.isAppBundleModule){
                        if(mPm==null)mPm = TransBaseApplication.transBaseApplication.packageManager
                        item.checkApkButtonText(mPm)
                    }

                    if (item.installFailedOrDisable){
                        holder.getView<TextView>(R.id.btn_open).text = context.getString(R.string.trans_share_fail)
                    }else{
                        holder.getView<TextView>(R.id.btn_open).text = context.getString(item.mButtonText)
                    }
                }
            }else{
                holder.getView<View>(R.id.iv_pass).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_pass).setImageResource(R.drawable.trans_ic_pass)
                holder.getView<View>(R.id.btn_open).visibility = View.INVISIBLE
            }
        }

        TransLog.transD("item.progress "+item.downloadSize+" item=="+item)
        // While unfinished and not failed, this reposts itself on iv_pass after 300 ms and records
        // the Runnable so the next convert can cancel it; it stops on completion or failure.
        if(item.progress != 100 && !item.fileDownLoadFail ) {
            holder.getView<ImageView>(R.id.iv_pass).postDelayed(Runnable {
                TransLog.transD(item.fileName+" refresh ui")
                updateUi(item,holder,currentProgressInfo)
            }.also { refreshes[holder] = it },300)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // The map entry is kept, so the next convert for this holder removes the same observer
        // again, which LiveData treats as a no-op.
        super.onViewDetachedFromWindow(holder)
        // A detached row stops listening; the other rows keep their observers.
        progressObservers[holder]?.let { IOUtils.progress.removeObserver(it) }
    }
}
