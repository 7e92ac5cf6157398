/*
 * Gives the rest of the app one place to record, query and delete send and receive file records,
 * forwarding each call to a single RoomViewModel held by this object. Most methods pass their
 * arguments straight through. A few drop calls first, for an empty gaid or a null or negative id,
 * so the view model never sees them. Query results come back through the callback the caller
 * supplies rather than as a return value.
 */
package com.zenledex.room.impl

import android.text.TextUtils
import com.zenledex.room.viewmodel.RoomViewModel
import com.zenledex.webserver.bean.FileInfoBean

/**
 * Entry point for send and receive file records, delegating to [RoomViewModel].
 */
object RoomServiceImpl {
    /**
     * Built once when the object is first accessed and shared by every call below.
     */
    private val roomViewModel = RoomViewModel()

    /**
     * Exposes that same instance, so outside callers and these wrappers act on one view model.
     */
    val viewModel get() = roomViewModel


    fun insertSendFileData(fileList: List<FileInfoBean>?) {
        roomViewModel.insertSendFileData(fileList)
    }

    fun updateSendFileData(sourcePath: String?, transInfoState: Int, transferredSize: Long) {
        roomViewModel.updateSendFileData(sourcePath, transInfoState, transferredSize)
    }

    fun updateSendFileGaid(sourcePath: String?, gaid: String) {
        // Only the empty string is filtered here; any other gaid, however short, is forwarded.
        if (TextUtils.isEmpty(gaid)) return
        roomViewModel.updateSendFileGaid(sourcePath, gaid)
    }

    fun querySendFileSuccessData(fileListFun: (List<FileInfoBean>) -> Unit) {
        roomViewModel.querySendFileSuccessData(fileListFun)
    }

    fun insertReceiveFileData(fileList: List<FileInfoBean>?) {
        roomViewModel.insertReceiveFileData(fileList)
    }

    /**
     * Parameters in the order RoomViewModel and the DAO take them; a null or empty gaid leaves that
     * column as it is.
     */
    fun updateReceiveSavePathData(savePath: String?, sourcePath: String?, folderName: String?, gaid: String? = null) {
        roomViewModel.updateReceiveSavePathData(savePath, sourcePath, folderName, gaid)
    }

    fun updateReceiveInstallState(sourcePath: String?, installState: Int) {
        roomViewModel.updateReceiveInstallState(sourcePath, installState)
    }


    /**
     * Same shape as updateSendFileData, routed to the receive side.
     */
    fun updateReceiveFileData(sourcePath: String?, transInfoState: Int, transferredSize: Long) {
        roomViewModel.updateReceiveFileData(sourcePath, transInfoState, transferredSize)
    }

    fun queryReceiveFileData(fileListFun: (List<FileInfoBean>) -> Unit) {
        roomViewModel.queryReceiveFileData(fileListFun)
    }

    fun queryReceiveFileSuccessData(fileListFun: (List<FileInfoBean>) -> Unit) {
        roomViewModel.queryReceiveFileSuccessData(fileListFun)
    }

    fun deleteReceiveFileFilePath(filePath: String?) {
        roomViewModel.deleteReceiveFileFilePath(filePath)
    }

    fun deleteReceiveFileId(id: Long?) {
        // For example, -1 or null is dropped, while 0 and above reach the view model.
        if (id != null && id >= 0) {
            roomViewModel.deleteReceiveFileId(id)
        }
    }

    fun deleteSendFileId(id: Long?) {
        if (id != null && id >= 0) {
            roomViewModel.deleteSendFileId(id)
        }
    }

    fun deleteSendFileAllSuccess() {
        roomViewModel.deleteSendFileAllSuccess()
    }

    fun deleteAllUnfinishedData() {
        roomViewModel.deleteAllUnfinishedData()
    }


    fun deleteAllReceiveData() {
        roomViewModel.deleteAllReceiveData()
    }

    fun deleteAllSendData() {
        roomViewModel.deleteAllSendData()
    }
}
