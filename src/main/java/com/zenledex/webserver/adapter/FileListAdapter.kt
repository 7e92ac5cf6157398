/*
 * Lists FileInfoBean items with their name and download progress, driven by progress events from
 * IOUtils.progress. Each bind registers one lifecycle‑bound observer that keeps events for the
 * bean's filePath, turns them into a percentage in the holder's fields and removes itself at 100.
 * A separate runnable copies that percentage into the bar and label every 1500 ms until it sees
 * 100. Rebinding a recycled holder drops its old observer and pending refresh and resets the
 * counters, so one holder never tracks two files.
 */
package com.zenledex.webserver.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zenledex.business.utils.LogUtils
import com.zenledex.trans.R
import com.zenledex.webserver.bean.FileInfoBean
import com.yanzhenjie.andserver.bean.ProgressBean
import com.yanzhenjie.andserver.util.IOUtils

import io.reactivex.disposables.Disposable

/**
 * Items are read by position on every bind, so changes to the backing list appear only after the
 * caller notifies the adapter.
 */
class FileListAdapter(val context: Context,private val dataList: List<FileInfoBean>) :
    RecyclerView.Adapter<FileListAdapter.ItemViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.file_list_item_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var tvFileName: TextView? = null
        private var tvProgress: TextView? = null
        private var pbProgress: ProgressBar? = null
        private var bt_download: Button? = null
        private var display: Disposable?=null

        init {
            tvFileName = view.findViewById(R.id.tv_file_name)
            tvProgress = view.findViewById(R.id.tv_progress)
            pbProgress = view.findViewById(R.id.pb_progress)
            bt_download = view.findViewById(R.id.bt_download)
        }
         /**
          * Sum of bytes of finished files inside a folder, used to work out the folder's
          * percentage.
          */
         private var currentBytes = 0L
         private var progress = 0
         private val myRunnable: MyRunnable by lazy { MyRunnable() }
         /**
          * Zero means this observer has seen no event yet; the first event sets the start used for
          * the duration in the end log.
          */
         private var currentSystemTime = 0L
         private var observer: Observer<ProgressBean?>? = null
        @SuppressLint("CheckResult")
        fun bindView(fileInfoBean: FileInfoBean) {
            tvFileName?.text = fileInfoBean.fileName
            // A holder bound again drops its earlier file's observer, state and refresh.
            observer?.let { IOUtils.progress.removeObserver(it) }
            currentBytes = 0L
            progress = 0
            currentSystemTime = 0L
            // myRunnable is one instance per holder, so this cancels the refresh chain left from
            // the previous bind.
            pbProgress?.removeCallbacks(myRunnable)

                 (context as AppCompatActivity).apply owner@{
                    IOUtils.progress.apply {
                        // Each bind registers one observer for this holder, tied to the activity's lifecycle.
                        this.observe(this@owner, Observer<ProgressBean?> {
                            // The start time is taken at the first event of any path, before the
                            // path filter below.
                            if(currentSystemTime == 0L){
                                currentSystemTime = System.currentTimeMillis()
                                LogUtils.d("DownLoadFile", "${fileInfoBean.fileName}  file download start")
                            }
                                if (it != null && it.path == fileInfoBean.filePath) {
                                    // For a folder each 100 event is one finished file, summed
                                    // against the folder size: for a size of 400, files of 100
                                    // then 300 give 25 then 100; a sum above the size is capped at
                                    // 100.
                                    if(fileInfoBean.isFolder){
                                        if (it.progress == 100){
                                            currentBytes += it.currentTotalBytes
                                            progress = if(currentBytes <=fileInfoBean.size) (currentBytes * 100 /fileInfoBean.size).toInt() else 100
                                        }
                                    }else{
                                        // A single file uses the event's own percentage directly.
                                        progress = it.progress
                                    }

                                    // At 100 the views are set at once instead of waiting up to
                                    // 1.5 seconds for the runnable.
                                    if (progress == 100){
                                        pbProgress?.progress = progress
                                        tvProgress?.text="$progress%"
                                        // Only this item's observer goes; the other downloads keep theirs.
                                        observer?.let { o -> IOUtils.progress.removeObserver(o) }
                                        LogUtils.d("DownLoadFile", "${fileInfoBean.fileName}" +
                                                " file download end duration == ${System.currentTimeMillis()-currentSystemTime}")
                                    }
                                }
                        }.also { observer = it })
                    }
                }

            refreshViewProgress()
        }

         fun refreshViewProgress() {
            // Each call queues one run 1500 ms later on the progress bar's view.
            pbProgress?.postDelayed(myRunnable,1500)
        }

        inner class MyRunnable: Runnable{
            override fun run() {
                // The next run is queued before the views are written; once progress reaches 100
                // the final value is shown and no further run is queued.
                if(progress != 100 ){
                    refreshViewProgress()
                }
                pbProgress?.progress = progress
                tvProgress?.text="$progress%"
            }
        }
    }
}
