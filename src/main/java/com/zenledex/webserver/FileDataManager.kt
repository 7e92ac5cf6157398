/*
 * Keeps the shared lists of files being sent and received during a transfer, plus LiveData flags
 * that tell the UI when those lists change. paresSendMoreFiles turns an incoming JSON list into
 * FileInfoBean items and checks that their total size fits the free storage. If it fits, the items
 * go into receiveFileData and Room, and receiveDataUpdate is posted. If not, a
 * storage-insufficient status is posted instead. MessageManager reads sendFileData and
 * sendFileSize when the peer connects.
 */
package com.zenledex.webserver

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.impl.WebServiceImpl
import com.zenledex.webserver.speed.SpeedCounter
import com.zenledex.webserver.utils.StorageUtils
import java.util.ArrayList
import java.util.Collections

/**
 * Desc:发送数据和接收数据
 */
object FileDataManager {

    val sendFileData = Collections.synchronizedList(mutableListOf<FileInfoBean>())
    /**
     * A plain ArrayList, unlike the two synchronized lists, and emptied together with them in
     * clearAllData.
     */
    val sendTotalFileData = ArrayList<FileInfoBean>()
    var sendFileNum = 0
    /**
     * Total outgoing bytes; MessageManager compares this against the free space the peer reports.
     */
    var sendFileSize: Long = 0L

    val receiveFileData = Collections.synchronizedList(mutableListOf<FileInfoBean>())

    //数据更新
    val receiveDataUpdate = MutableLiveData<Boolean>()
    val sendDataUpdate = MutableLiveData<Boolean>()

    /**
     * 解析发送更多信息
     */
    fun paresSendMoreFiles(data: String?, addToHead: Boolean) {
        if (data != null) {
            // Runs before parsing and the space check, so it happens even when the list is later
            // rejected.
            WebServiceImpl.clearReceiveFileData()
            val fileInfoBeans =
                GsonUtils.fromJson2List(data, FileInfoBean::class.java)
            val packageManager = TransBaseApplication.transBaseApplication.packageManager
            var receiveFileSize = 0L
            fileInfoBeans.forEach{
                // Sums every item's size, e.g. files of 10, 20 and 30 bytes give 60, which is then
                // checked against free space.
                receiveFileSize += it.size
                it.checkApkButtonText(packageManager)
            }

            val freeSpace = StorageUtils.getFreeSpace(TransBaseApplication.transBaseApplication)
            val hasEnoughSpace = StorageUtils.hasEnoughSpace(receiveFileSize, freeSpace)
            if (hasEnoughSpace) {
                // Items are appended after existing entries, written to Room, and only then is the
                // flag posted, so observers see the filled list.
                receiveFileData.addAll(fileInfoBeans)
                RoomServiceImpl.insertReceiveFileData(fileInfoBeans)
                // postValue is used because this may run off the main thread.
                receiveDataUpdate.postValue(true)
                SpeedCounter.reStart()
            } else {
                TransferInterfaceManager
                    .transferInterfaceStatus
                    .postValue(MessageManager.STORAGE_INSUFFICIENT_SPACE)
            }
        }
    }

    /**
     * 清除所有数据
     */
    fun clearAllData() {
        sendFileData.clear()
        receiveFileData.clear()
        sendTotalFileData.clear()
    }

    /**
     * 移除观察者
     */
    fun removeObservers(owner: LifecycleOwner) {
        // setValue must run on the main thread; resetting to false stops a later observer from
        // receiving the stale true value.
        sendDataUpdate.value = false
        sendDataUpdate.removeObservers(owner)
        receiveDataUpdate.value = false
        receiveDataUpdate.removeObservers(owner)
    }
}
