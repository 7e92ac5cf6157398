/*
 * Stores and reads transfer records for sent and received files through two DAOs, turning
 * FileInfoBean lists into entity rows and rows back into beans. Every public method hands its work
 * to the overridden launchOnIO and returns at once. Results come back only through the query
 * callbacks, which are invoked on that background worker and not on the main thread. Each query
 * rebuilds beans row by row and passes them through addFileInfoList, so the callback receives
 * folder beans with their files nested inside, alongside files that belong to no folder. If
 * AppDatabase yields no database, every write silently does nothing and every query delivers an
 * empty list.
 */
package com.zenledex.room.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.business.utils.TransLog
import com.zenledex.room.AppDatabase
import com.zenledex.room.dao.ReceiveInfoDao
import com.zenledex.room.dao.SendDao
import com.zenledex.room.entity.ReceiveInfoEntity
import com.zenledex.room.entity.SendInfoEntity
import com.zenledex.webserver.bean.FileInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RoomViewModel : BaseVMViewModel() {

    /** Records are written and read one at a time, in the order they are asked for. */
    private val roomDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Every launch in this class is routed here, so all DAO work shares one worker slot and is
     * started in launch order. The jobs belong to viewModelScope, so those still pending or
     * running are cancelled when the ViewModel is cleared.
     */
    override fun launchOnIO(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(roomDispatcher, block = block)

    /**
     * Resolved on first use. Kotlin's lazy also caches a null result, so a database missing on
     * first access stays null for this ViewModel's lifetime and every later sendDao?. call is
     * skipped.
     */
    private val sendDao by lazy { AppDatabase.getInstance(TransBaseApplication.getContext())?.sendDao() }

    /**
     * The DAO for received-file rows, resolved and cached the same way as sendDao.
     */
    private val recordInfoDao by lazy {
        AppDatabase.getInstance(TransBaseApplication.getContext())?.recordInfoDao()
    }

    /**
     * Holds the most recent folder bean that addFileInfoList placed at the top level. It is
     * written from the background worker, not the caller's thread.
     */
    private var tempFileInfoBean: FileInfoBean? = null


    fun updateReceiveSavePathData(
        savePath: String?,
        sourcePath: String?,
        folderName: String? = null,
        gaid: String?
    ) {
        // A null savePath means nothing is written. The update count from the DAO, or null without
        // a DAO, is only logged.
        launchOnIO {
            if (savePath != null) {
                // TextUtils.isEmpty treats both null and "" as empty. In that case the update
                // variant without a gaid is used, and any other value selects the gaid-qualified
                // variant.
                val index = if (TextUtils.isEmpty(gaid)) {
                    recordInfoDao?.update(
                        savePath, sourcePath, folderName = folderName
                    )
                } else {
                    recordInfoDao?.update(savePath, sourcePath, folderName = folderName, gaid = gaid)
                }
                TransLog.roomE("updateReceiveSavePathData room update index==$index")
                TransLog.roomE("updateReceiveSavePathData gaid =" + gaid)
            }

        }
    }

    /**
     * Builds the nested list that the queries return. A bean with a non-empty folderName and
     * isFolder set is a folder and is appended at the top level. A bean with a non-empty
     * folderName but isFolder unset is a child and is never appended at the top level. A bean with
     * no folderName is a loose file.
     */
    private fun addFileInfoList(
        tempFileInfoBean: FileInfoBean, fileInfoList: ArrayList<FileInfoBean>
    ) {
        if (!TextUtils.isEmpty(tempFileInfoBean.folderName)) {
            //folderName 不为空 且 isFolder 为 true 的是文件夹数据本身
            if (tempFileInfoBean.isFolder) {
                this.tempFileInfoBean = tempFileInfoBean
                fileInfoList.add(tempFileInfoBean)
            } else {
                // A child is attached to every entry already in the list with the same folderName.
                // It can therefore only find its folder if the folder row came earlier in the
                // query result; otherwise the child is dropped. If childFiles is null, the add is
                // skipped and the child is lost as well. Example: rows [folder "A", a.txt in "A",
                // b.txt] yield [A{a.txt}, b.txt].
                fileInfoList.forEach { fileBean ->
                    if (fileBean.folderName != null &&
                        tempFileInfoBean.folderName == fileBean.folderName
                    ) {
                        //子文件加入同名父文件夹的子文件列表
                        fileBean.childFiles?.add(tempFileInfoBean)
                    }
                }
            }
        } else {
            fileInfoList.add(tempFileInfoBean)
        }
    }


    fun insertSendFileData(fileList: List<FileInfoBean>?) {
        launchOnIO {
            // Rows are collected first and then inserted in a single DAO call.
            val list = arrayListOf<SendInfoEntity>()
            // A null fileList is treated like an empty one. Only fields set below are copied, and
            // all other entity columns keep SendInfoEntity's defaults.
            fileList?.forEach { fileInfoBean ->
                val sendInfo = SendInfoEntity()
                sendInfo.sourcePath = fileInfoBean.filePath
                sendInfo.fileName = fileInfoBean.fileName
                sendInfo.fileSize = fileInfoBean.size
                sendInfo.isFolder = fileInfoBean.isFolder
                sendInfo.isApp = fileInfoBean.isApp
                sendInfo.isAppBundleModule = fileInfoBean.isAppBundleModule
                sendInfo.isSystem = fileInfoBean.isSystem
                sendInfo.apkIconPath = fileInfoBean.apkIconPath
                sendInfo.packageName = fileInfoBean.packageName
                sendInfo.startIntent = fileInfoBean.startIntent
                sendInfo.appName = fileInfoBean.appName
                sendInfo.appVersionCode = fileInfoBean.appVersionCode
                sendInfo.appVersionName = fileInfoBean.appVersionName
                sendInfo.singleApkSo = fileInfoBean.singleApkSo
                sendInfo.apkIconPath = fileInfoBean.apkIconPath
                sendInfo.folderName = fileInfoBean.folderName
                sendInfo.gaid = fileInfoBean.gaid
                TransLog.roomE("insertSendFileData gaid =" + fileInfoBean.gaid)
                list.add(sendInfo)
            }
            // An empty batch skips the DAO entirely, so no empty insert is issued.
            if (list.isNotEmpty()) {
                sendDao?.insert(list)
            }
        }
    }

    /**
     * The row is matched by path, and a null path skips the update. The returned count is logged
     * for diagnosis.
     */
    fun updateSendFileData(path: String?, progress: Int, transferredSize: Long) {
        launchOnIO {
            if (path != null) {
                val index = sendDao?.update(
                    path,
                    100,
                    transferredSize,
                    12
                )
                TransLog.roomE("updateSendFileData room update index==$index")
            }
        }
    }


    /**
     * Sets the gaid on the send row matched by path. A null path means no update is made.
     */
    fun updateSendFileGaid(path: String?, gaid: String) {
        launchOnIO {
            if (path != null) {
                val index = sendDao?.updateGaid(path, gaid)
                TransLog.roomE("updateSendFileGaid index =" + index + " ,gaid =" + gaid)

            }
        }
    }

    //查询发送文件传输成功的数据信息
    fun querySendFileSuccessData(fileListFun: (fileList: List<FileInfoBean>) -> Unit) {
        // The callback always fires once the job runs, even when the DAO is missing, in which case
        // it receives an empty list. It runs on the background worker, so a caller that updates
        // views must switch threads itself.
        launchOnIO {
            val fileSendInfoList = sendDao?.querySendFileSuccessData()
            val fileInfoList = arrayListOf<FileInfoBean>()
            // Entries in the DAO result may be null. A null entry still produces a bean, filled
            // with the fallbacks below: 0, false or null.
            fileSendInfoList?.forEach { sendFile ->
                val tempFileInfoBean = FileInfoBean().also {
                    it.id = sendFile?.id ?: 0
                    it.filePath = sendFile?.sourcePath
                    it.fileName = sendFile?.fileName
                    it.size = sendFile?.fileSize ?: 0
                    it.progress = sendFile?.progress ?: 0
                    it.downloadSize = sendFile?.transferredSize ?: 0
                    it.isFolder = sendFile?.isFolder ?: false
                    it.isApp = sendFile?.isApp ?: false
                    it.isAppBundleModule = sendFile?.isAppBundleModule ?: false
                    it.isSystem = sendFile?.isSystem ?: false
                    it.apkIconPath = sendFile?.apkIconPath
                    it.packageName = sendFile?.packageName
                    it.startIntent = sendFile?.startIntent
                    it.appName = sendFile?.appName
                    it.appVersionCode = sendFile?.appVersionCode ?: 0
                    it.appVersionName = sendFile?.appVersionName
                    it.singleApkSo = sendFile?.singleApkSo
                    it.apkIconPath = sendFile?.apkIconPath
                    it.folderName = sendFile?.folderName
                    // A missing modifyTime becomes 0, so a consumer that sorts by time puts such
                    // rows first in ascending order.
                    it.modifyTime = sendFile?.modifyTime ?: 0
                    it.gaid = sendFile?.gaid
                    it.mimeType = sendFile?.mimeType
                }
                // Folder grouping depends on the DAO's row order, as described on addFileInfoList.
                addFileInfoList(tempFileInfoBean, fileInfoList)
            }
            TransLog.roomE("querySendFileSuccessData fileInfoList==$fileInfoList")
            fileListFun.invoke(fileInfoList)
        }
    }

    /**
     * Mirrors insertSendFileData but also stores savePath. updateReceiveFileData and
     * updateReceiveSavePathData match on that savePath later.
     */
    fun insertReceiveFileData(fileList: List<FileInfoBean>?) {
        launchOnIO {
            val list = arrayListOf<ReceiveInfoEntity>()
            fileList?.forEach { fileInfoBean ->
                val receiveInfo = ReceiveInfoEntity()
                receiveInfo.sourcePath = fileInfoBean.filePath
                receiveInfo.fileName = fileInfoBean.fileName
                receiveInfo.fileSize = fileInfoBean.size
                receiveInfo.isFolder = fileInfoBean.isFolder
                receiveInfo.isApp = fileInfoBean.isApp
                receiveInfo.isAppBundleModule = fileInfoBean.isAppBundleModule
                receiveInfo.isSystem = fileInfoBean.isSystem
                receiveInfo.apkIconPath = fileInfoBean.apkIconPath
                receiveInfo.packageName = fileInfoBean.packageName
                receiveInfo.startIntent = fileInfoBean.startIntent
                receiveInfo.appName = fileInfoBean.appName
                receiveInfo.appVersionCode = fileInfoBean.appVersionCode
                receiveInfo.appVersionName = fileInfoBean.appVersionName
                receiveInfo.singleApkSo = fileInfoBean.singleApkSo
                receiveInfo.apkIconPath = fileInfoBean.apkIconPath
                receiveInfo.gaid = fileInfoBean.gaid
                receiveInfo.savePath = fileInfoBean.savePath
                receiveInfo.folderName = fileInfoBean.folderName
                TransLog.roomE("insertReceiveFileData gaid =" + fileInfoBean.gaid)
                list.add(receiveInfo)
            }
            // An empty batch produces no DAO call.
            if (list.isNotEmpty()) {
                recordInfoDao?.insert(list)
            }
        }
    }

    /**
     * Changes only the install state of the row matched by filePath. A null path means no update
     * is made.
     */
    fun updateReceiveInstallState(filePath: String?, installState: Int) {
        launchOnIO {
            if (filePath != null) {
                recordInfoDao?.updateInstallState(filePath, installState)
            }
        }
    }

    /**
     * Matches the row by its save path, not its source path. Whatever progress is passed, the
     * state is set to DOWNLOAD_SUCCESS.
     */
    fun updateReceiveFileData(path: String?, progress: Int, transferredSize: Long) {
        launchOnIO {
            if (path != null) {
                val index = recordInfoDao?.update(
                    savePath = path,
                    progress = progress,
                    transferredSize = transferredSize,
                    transInfoState = ReceiveInfoEntity.TransInfoState.DOWNLOAD_SUCCESS
                )
                TransLog.roomE("updateReceiveFileData room update index==$index")
            }
        }
    }

    /**
     * Returns all received rows that queryReceiveFileData yields, with the same callback threading
     * and null-DAO behaviour as querySendFileSuccessData.
     */
    fun queryReceiveFileData(fileListFun: (fileList: List<FileInfoBean>) -> Unit) {
        launchOnIO {
            val fileReceiveInfoList = recordInfoDao?.queryReceiveFileData()
            val fileInfoList = arrayListOf<FileInfoBean>()
            fileReceiveInfoList?.forEach { fileReceiveInfo ->
                val tempFileInfoBean = FileInfoBean().also {
                    it.filePath = fileReceiveInfo?.sourcePath
                    it.fileName = fileReceiveInfo?.fileName
                    it.size = fileReceiveInfo?.fileSize ?: 0
                    it.progress = fileReceiveInfo?.progress ?: 0
                    it.downloadSize = fileReceiveInfo?.transferredSize ?: 0
                    it.isFolder = fileReceiveInfo?.isFolder ?: false
                    it.isApp = fileReceiveInfo?.isApp ?: false
                    it.isAppBundleModule = fileReceiveInfo?.isAppBundleModule ?: false
                    it.isSystem = fileReceiveInfo?.isSystem ?: false
                    it.apkIconPath = fileReceiveInfo?.apkIconPath
                    it.packageName = fileReceiveInfo?.packageName
                    it.startIntent = fileReceiveInfo?.startIntent
                    it.appName = fileReceiveInfo?.appName
                    it.appVersionCode = fileReceiveInfo?.appVersionCode ?: 0
                    it.appVersionName = fileReceiveInfo?.appVersionName
                    it.singleApkSo = fileReceiveInfo?.singleApkSo
                    it.apkIconPath = fileReceiveInfo?.apkIconPath
                    it.gaid = fileReceiveInfo?.gaid
                    it.savePath = fileReceiveInfo?.savePath
                    it.folderName = fileReceiveInfo?.folderName
                    it.modifyTime = fileReceiveInfo?.modifyTime ?: 0
                    it.mimeType = fileReceiveInfo?.mimeType
                }
                addFileInfoList(tempFileInfoBean, fileInfoList)
            }
            TransLog.roomE("queryReceiveFileData fileInfoList==$fileInfoList")
            fileListFun.invoke(fileInfoList)
        }
    }

    /**
     * Same mapping as queryReceiveFileData, but over the DAO's success-only query and with the row
     * id copied. Beans from this query can be passed on to deleteReceiveFileId.
     */
    fun queryReceiveFileSuccessData(fileListFun: (fileList: List<FileInfoBean>) -> Unit) {
        launchOnIO {
            val fileReceiveInfoList = recordInfoDao?.queryReceiveFileSuccessData()
            val fileInfoList = arrayListOf<FileInfoBean>()
            fileReceiveInfoList?.forEach { fileReceiveInfo ->
                val tempFileInfoBean = FileInfoBean().also {
                    it.id = fileReceiveInfo?.id ?: 0
                    it.filePath = fileReceiveInfo?.sourcePath
                    it.fileName = fileReceiveInfo?.fileName
                    it.size = fileReceiveInfo?.fileSize ?: 0
                    it.progress = fileReceiveInfo?.progress ?: 0
                    it.downloadSize = fileReceiveInfo?.transferredSize ?: 0
                    it.isFolder = fileReceiveInfo?.isFolder ?: false
                    it.isApp = fileReceiveInfo?.isApp ?: false
                    it.isAppBundleModule = fileReceiveInfo?.isAppBundleModule ?: false
                    it.isSystem = fileReceiveInfo?.isSystem ?: false
                    it.apkIconPath = fileReceiveInfo?.apkIconPath
                    it.packageName = fileReceiveInfo?.packageName
                    it.startIntent = fileReceiveInfo?.startIntent
                    it.appName = fileReceiveInfo?.appName
                    it.appVersionCode = fileReceiveInfo?.appVersionCode ?: 0
                    it.appVersionName = fileReceiveInfo?.appVersionName
                    it.singleApkSo = fileReceiveInfo?.singleApkSo
                    it.apkIconPath = fileReceiveInfo?.apkIconPath
                    it.gaid = fileReceiveInfo?.gaid
                    it.savePath = fileReceiveInfo?.savePath
                    it.folderName = fileReceiveInfo?.folderName
                    it.modifyTime = fileReceiveInfo?.modifyTime ?: 0
                    it.mimeType = fileReceiveInfo?.mimeType
                }
                addFileInfoList(tempFileInfoBean, fileInfoList)
            }
            TransLog.roomE("queryReceiveFileSuccessData fileInfoList==$fileInfoList")
            fileListFun.invoke(fileInfoList)
        }
    }


    /**
     * Deletes by file path. The nullable argument is passed unchanged to the DAO.
     */
    fun deleteReceiveFileFilePath(filePath: String?) {
        launchOnIO {
            recordInfoDao?.delete(filePath)
        }
    }

    /**
     * The id normally comes from a bean produced by queryReceiveFileSuccessData. The delete is
     * queued on the same single worker as every other job in this class.
     */
    fun deleteReceiveFileId(fileId: Long?) {
        launchOnIO {
            recordInfoDao?.deleteById(fileId)
        }
    }

    /**
     * Deletes one send row by id, using ids from querySendFileSuccessData.
     */
    fun deleteSendFileId(fileId: Long?) {
        launchOnIO {
            sendDao?.deleteById(fileId)
        }
    }


    /**
     * Removes the send rows that the DAO classes as successful.
     */
    fun deleteSendFileAllSuccess() {
        launchOnIO {
            sendDao?.deleteSendFileAllSuccess()
        }
    }

    /**
     * Only received rows count here, so send records are left untouched.
     */
    fun deleteAllUnfinishedData() {
        launchOnIO {
            recordInfoDao?.deleteAllUnfinishedData()
        }
    }

    /**
     * Clears the whole received table. Because it shares the single worker, it starts after any
     * job launched before it.
     */
    fun deleteAllReceiveData() {
        launchOnIO {
            recordInfoDao?.deleteAllData()
        }
    }

    /**
     * Clears the whole send table, independently of the received records.
     */
    fun deleteAllSendData() {
        launchOnIO {
            sendDao?.deleteAll()
        }
    }

}
