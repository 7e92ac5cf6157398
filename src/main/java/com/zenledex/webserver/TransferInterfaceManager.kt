/*
 * Runs the receiving side of a peer-to-peer transfer over HTTP: it posts handshake and heartbeat
 * messages to the peer at Constants.baseUrl, fetches the peer's file list, downloads files and
 * folders with byte-range requests and requests a resume list. Every network call is skipped while
 * Constants.baseUrl is null, and replies arrive on RxJava scheduler threads. Handshake outcomes go
 * to transferInterfaceStatus and file list changes go into FileDataManager.receiveFileData,
 * followed by a true on receiveDataUpdate. Download failures are posted to IOUtils.progress, and
 * save paths are written to Room before each transfer starts. A successful client handshake starts
 * a local web server on port 8866, fetches the file list and then begins heartbeats.
 */
package com.zenledex.webserver

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.bean.MessageBean
import com.zenledex.webserver.http.ApiService
import com.zenledex.webserver.http.RetrofitCommonManager
import com.zenledex.webserver.utils.Constants
import com.zenledex.webserver.utils.FileOperationUtils
import com.zenledex.webserver.utils.FileUtils
import com.yanzhenjie.andserver.bean.ProgressBean
import com.yanzhenjie.andserver.util.IOUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

object TransferInterfaceManager {
    const val TAG = "TransferInterfaceManager"

    /**
     *心跳消息，通用
     */
    @SuppressLint("CheckResult")
    fun heartbeatMessage(messageBean: MessageBean) {
        // Without a base URL nothing is sent and no status is posted, so Constants.baseUrl must be
        // set before the handshake.
        Constants.baseUrl?.let {
            TransLog.transD("Constants.baseUrl == ${Constants.baseUrl}")
            TransLog.transD("GsonUtils.toJson(messageBean) == ${GsonUtils.toJson(messageBean)}")
            val messageResp = RetrofitCommonManager.instance.getApiService(ApiService::class.java, it)
                ?.queryMessage(
                    GsonUtils.toJson(messageBean)
                )
            // Only subscribeOn is set, so both callbacks run on an io thread, which is why status
            // updates use postValue.
            messageResp?.subscribeOn(Schedulers.io())?.subscribe(
                { response ->
                    if (messageBean.code == MessageManager.CONNECTED_HEART) {
                        TransLog.transD("heartbeatMessage is success")
                        // A successful heartbeat schedules the next one a second later, so
                        // heartbeats form a self-renewing chain; the error handler never schedules
                        // another, so the chain stops at the first failed request.
                        Observable.timer(1, TimeUnit.SECONDS)
                            .subscribe {
                                // Each follow-up heartbeat is rebuilt from transConfig and keeps
                                // only isServer from the previous message.
                                heartbeatMessage(
                                    MessageBean(
                                        code = MessageManager.CONNECTED_HEART,
                                        version = TransBaseApplication.transConfig.version,
                                        guid = TransBaseApplication.transConfig.GAID,
                                        userName = TransBaseApplication.transConfig.userName,
                                        userIconIndex = TransBaseApplication.transConfig.userAvatarIndex,
                                        isServer = messageBean.isServer
                                    )
                                )
                            }
                    }
                    // On the client side of the handshake, a reply of "203" posts
                    // STORAGE_INSUFFICIENT_SPACE and stops there, with no server, list fetch or
                    // heartbeat.
                    if (messageBean.code == MessageManager.CONNECTED_SERVER && !messageBean.isServer) {
                        if (response == "203") {
                            transferInterfaceStatus.postValue(MessageManager.STORAGE_INSUFFICIENT_SPACE)
                        } else {
                            TransLog.transD("2.客户端生成服务器")
                            // Any other reply starts this device's own web server on port 8866,
                            // pulls the peer's file list and opens the heartbeat chain with
                            // isServer false.
                            WebServerManager.startWebServer(TransBaseApplication.transBaseApplication, 8866, true)
                            TransLog.transD("4.客户端生成服务器通信成功开始心跳链接")
                            getFileList()
                            heartbeatMessage(
                                MessageBean(
                                    code = MessageManager.CONNECTED_HEART,
                                    version = TransBaseApplication.transConfig.version,
                                    guid = TransBaseApplication.transConfig.GAID,
                                    userName = TransBaseApplication.transConfig.userName,
                                    userIconIndex = TransBaseApplication.transConfig.userAvatarIndex,
                                    isServer = false
                                )
                            )
                        }
                    }
                    // On the server side of the handshake, success posts status 2 and starts
                    // heartbeats with isServer true.
                    if (messageBean.code == MessageManager.CONNECTED_SERVER && messageBean.isServer) {
                        transferInterfaceStatus.postValue(2)
                        TransLog.transD("6.服务端双向通信完成发送端跳转界面")
                        heartbeatMessage(
                            MessageBean(
                                code = MessageManager.CONNECTED_HEART,
                                version = TransBaseApplication.transConfig.version,
                                guid = TransBaseApplication.transConfig.GAID,
                                userName = TransBaseApplication.transConfig.userName,
                                userIconIndex = TransBaseApplication.transConfig.userAvatarIndex,
                                isServer = true
                            )
                        )
                    }
                }, { e ->
                    //当请求错误是回调
                    TransLog.transE("heartbeatMessage=$e")
                    // Only handshake failures change the status: 1002 when the server side fails
                    // and 1001 when the client side fails; a failed heartbeat is only logged.
                    if (messageBean.code == MessageManager.CONNECTED_SERVER && messageBean.isServer) {
                        transferInterfaceStatus.postValue(1002)
                    }
                    if (messageBean.code == MessageManager.CONNECTED_SERVER && !messageBean.isServer) {
                        transferInterfaceStatus.postValue(1001)
                    }
                })
        }
    }

    /**
     * Holds the latest handshake outcome and starts at -1 until heartbeatMessage posts a result
     * from a background thread.
     */
    val transferInterfaceStatus = MutableLiveData(-1)

    /**
     * 获取数据列表
     */

    fun getFileList() {
        // Used only by the timing log, which is written only when new entries were added.
        val startTime = System.currentTimeMillis()
        Constants.baseUrl?.let {
            RetrofitCommonManager.instance.getApiService(ApiService::class.java, it)?.getFileList()
                ?.subscribeOn(Schedulers.io())?.subscribe({ response ->
                    val packageManager =
                        TransBaseApplication.transBaseApplication.packageManager
                    // Every received entry is marked isServer false and gets its APK button text
                    // from this device's package manager before it is compared and stored.
                    for (fileInfoBean in response) {
                        fileInfoBean.isServer = false
                        fileInfoBean.checkApkButtonText(packageManager)
                    }
                    // When the response holds at least one entry not already held, only those new
                    // entries are appended. They are then inserted into Room (before the downloads
                    // record their save paths) and announced.
                    val newFiles = response.filter { !FileDataManager.receiveFileData.contains(it) }
                    // For example, if receiveFileData holds A and B and the reply is A, B, C, only
                    // C is added, inserted and announced; a reply with nothing new posts nothing.
                    if (newFiles.size > 0) {
                        FileDataManager.receiveFileData.addAll(newFiles)
                        RoomServiceImpl.insertReceiveFileData(newFiles)
                        FileDataManager.receiveDataUpdate.postValue(true)
                        TransLog.transD("getFileList time :" + (System.currentTimeMillis() - startTime))
                    }

                }, { e ->
                    //当请求错误是回调
                    TransLog.transE("getMessage=$e")
                })
        }
    }

    /**
     * 文件下载
     */
    fun fileDownload(fileList: List<FileInfoBean>) {
        // Each entry takes one of four branches by isApp and isFolder: plain folder, single app
        // file, app folder or plain file; a rejected save path skips only that entry.
        for (fileInfoBean in fileList) {
            if (!fileInfoBean.isApp && fileInfoBean.isFolder) {
                // Plain folders are saved under FILE_SAVE_PATH by file name; a name such as "../x"
                // resolves outside that folder and is skipped.
                val savePath = Constants.FILE_SAVE_PATH + "/" + fileInfoBean.fileName
                if (!isWithin(Constants.FILE_SAVE_PATH.toString(), savePath)) {
                    TransLog.transE("save path outside download folder: $savePath")
                    continue
                }
                val folderPath = fileInfoBean.filePath.toString()
                fileInfoBean.childFiles?.let { directoryFilesDownload(fileInfoBean, it, savePath, false) }
                fileInfoBean.savePath = savePath
                // The folder's save path is written to Room after its child requests are
                // subscribed; the children themselves are inserted inside directoryFilesDownload.
                RoomServiceImpl.updateReceiveSavePathData(savePath, folderPath, fileInfoBean.folderName, fileInfoBean.gaid)
                continue
            }
            if (fileInfoBean.isApp && !fileInfoBean.isFolder) {
                val savePath = if (fileInfoBean.isUpgradeApp) {
                    Constants.FILE_SAVE_PATH + "/upgrade/" + fileInfoBean.appVersionCode +
                            fileInfoBean.filePath?.substring(fileInfoBean.filePath?.lastIndexOf(".") ?: 0)
                } else {
                    FileUtils.getSaveFilePath(Constants.FILE_SAVE_PATH, fileInfoBean).toString()
                }
                val folderPath = fileInfoBean.filePath.toString()
                // Resumes from the bean's existing downloadSize, and unlike the plain-file branch
                // it does not re-read the length of a partly written file.
                downloadFile(fileInfoBean.downloadSize, fileInfoBean, savePath, folderPath)
            } else if (fileInfoBean.isApp && fileInfoBean.isFolder) {
                // App folders get a fresh folderName from the app name, a $ separator, the current
                // millis and .xab, for example "Maps$123.xab".
                fileInfoBean.folderName = fileInfoBean.appName.toString() + "\$" + System.currentTimeMillis() + ".xab"
                val savePath: String
                // Both choices end with a separator, so child file names can be appended directly.
                savePath = if (fileInfoBean.isUpgradeApp) {
                    Constants.FILE_SAVE_PATH + "/upgrade" + File.separator + fileInfoBean.folderName + File.separator
                } else {
                    Constants.FILE_SAVE_PATH + "/apps" + File.separator + fileInfoBean.folderName + File.separator
                }
                if (!isWithin(Constants.FILE_SAVE_PATH.toString(), savePath)) {
                    TransLog.transE("save path outside download folder: $savePath")
                    continue
                }
                val folderPath = fileInfoBean.filePath.toString()
                fileInfoBean.childFiles?.let { directoryFilesDownload(fileInfoBean, it, savePath, true) }
                fileInfoBean.savePath = savePath
                // Upgrade packages are kept out of Room here, as they are in downloadFile and
                // directoryFilesDownload.
                if (!fileInfoBean.isUpgradeApp) {
                    RoomServiceImpl.updateReceiveSavePathData(savePath, folderPath, fileInfoBean.folderName, fileInfoBean.gaid)
                }
            } else {
                // A file already on disk whose length differs from size sets downloadSize to that
                // length, so the range resumes there; for example, size 1000 with 400 bytes on
                // disk sends bytes=400-.
                val savePath = if (TextUtils.isEmpty(fileInfoBean.savePath)) {
                    FileUtils.getSaveFilePath(Constants.FILE_SAVE_PATH, fileInfoBean).toString()
                } else {
                    val file = File(fileInfoBean.savePath.toString())
                    if (file.exists() && file.length() != fileInfoBean.size) {
                        fileInfoBean.downloadSize = file.length()
                    }
                    fileInfoBean.savePath.toString()
                }
                // A plain file without filePath is skipped, since there is no source to request.
                val folderPath = fileInfoBean.filePath ?: continue
                downloadFile(fileInfoBean.downloadSize, fileInfoBean, savePath, folderPath)
            }
        }
    }

    /**
     * 文件夹下载
     */
    @SuppressLint("CheckResult")
    fun directoryFilesDownload(
        currentFileInfo: FileInfoBean,
        childFiles: MutableList<FileInfoBean>?,
        savePath: String,
        isApp: Boolean
    ) {
        // Sends one range request per child; each is subscribed on Schedulers.single(), the same
        // single thread used by non-upgrade downloadFile calls.
        Constants.baseUrl?.let {
            // childFiles must be non-null here; an empty list sends nothing and inserts nothing
            // into Room.
            if (childFiles!!.size > 0) {
                for (childFile in childFiles) {
                    // App children are placed by file name alone, and other children by their path
                    // with the parent's filePath removed; for example, parent "/s/docs" and child
                    // "/s/docs/a/b.txt" give savePath + "/a/b.txt".
                    val encodeFilePath = if (isApp) {
                        childFile.fileName
                    } else {
                        childFile.filePath?.replace(currentFileInfo.filePath.toString(), "")
                    }
                    val filePath = savePath + encodeFilePath
                    // Each child must resolve below the folder's own savePath, which is narrower
                    // than the download-folder check made by the caller.
                    if (!isWithin(savePath, filePath)) {
                        TransLog.transE("save path outside download folder: $filePath")
                        continue
                    }
                    childFile.savePath = filePath
                    if (childFile.savePath != null) {
                        val file = File(childFile.savePath.toString())
                        if (file.exists() && file.length() != childFile.size) {
                            childFile.downloadSize = file.length()
                        }
                    }
                    // Children take the parent's folderName, which for app folders is the
                    // generated .xab name.
                    childFile.folderName = currentFileInfo.folderName
                    val value = "bytes=" + childFile.downloadSize + "-"
                    // The request sends the parent's filePath along with the child's, whereas
                    // downloadFile sends an empty string in that slot.
                    RetrofitCommonManager.instance.getApiService(ApiService::class.java, it)
                        ?.downloadFile(
                            value,
                            currentFileInfo.filePath.toString(),
                            childFile.filePath
                        )
                        ?.subscribeOn(Schedulers.single())?.subscribe(
                            { result ->
                                // A write that throws goes to the error handler below, as on the
                                // single-file path.
                                FileOperationUtils.writeFileToDisk(result, filePath, currentFileInfo)
                            }
                        ) { e ->
                            val bean = ProgressBean().apply {
                                // Failures are reported under the parent folder's path, so one
                                // failed child marks the whole folder's progress as -1 and failed.
                                path = currentFileInfo.filePath.toString()
                                failMessage = e.message
                                progress = -1
                                isFail = true
                            }
                            IOUtils.progress.postValue(bean)
                            TransLog.transE("file download onError===" + e.message)
                        }
                }
                if (!currentFileInfo.isUpgradeApp) {
                    // Children are inserted into Room as soon as their requests are subscribed,
                    // without waiting for any to finish.
                    RoomServiceImpl.insertReceiveFileData(childFiles)
                }
            }
        }
    }


    /**
     * Downloads one file from byte downloadSize onward into savePath; progressPath is the key for
     * the Room save-path record and for failure reports.
     */
    @SuppressLint("CheckResult")
    fun downloadFile(downloadSize: Long, fileInfo: FileInfoBean, savePath: String, progressPath: String) {
        Constants.baseUrl?.let {
            // return@let ends the whole call when the path lies outside FILE_SAVE_PATH, so neither
            // the bean nor Room is changed.
            if (!isWithin(Constants.FILE_SAVE_PATH.toString(), savePath)) {
                TransLog.transE("save path outside download folder: $savePath")
                return@let
            }
            val value = "bytes=$downloadSize-"
            // The save path is stored on the bean, and in Room for non-upgrade files, before the
            // request, so it is recorded even if the download later fails.
            fileInfo.savePath = savePath
            if (!fileInfo.isUpgradeApp) {
                RoomServiceImpl.updateReceiveSavePathData(savePath, progressPath, fileInfo.folderName, fileInfo.gaid)
            }
            RetrofitCommonManager.instance.getApiService(ApiService::class.java, it)
                ?.downloadFile(value, "", fileInfo.filePath)
                ?.subscribeOn(if (fileInfo.isUpgradeApp) Schedulers.io() else Schedulers.single())
                ?.subscribe(
                    { result ->
                        FileOperationUtils.writeFileToDisk(result, savePath, fileInfo, downloadSize)
                    }
                ) { e ->
                    val bean = ProgressBean().apply {
                        path = progressPath
                        failMessage = e.message
                        progress = -1
                        isFail = true
                    }
                    IOUtils.progress.postValue(bean)
                    TransLog.transE("file download onError===" + e.message)
                }
        }
    }

    /**
     * 断点续传
     */
    @SuppressLint("CheckResult")
    fun breakpointDownload(verifyFiles: String?) {
        TransLog.transE("verifyFiles=$verifyFiles")
        Constants.baseUrl?.let {
            // verifyFiles is sent as text, and a null becomes "null" through toString().
            RetrofitCommonManager.instance.getApiService(
                ApiService::class.java,
                it
            )?.breakpointDownloadFile(verifyFiles.toString())
                ?.subscribeOn(Schedulers.io())?.subscribe(
                    { breakpointFiles: MutableList<FileInfoBean>? ->
                        if (breakpointFiles.isNullOrEmpty()) {
                            // A null or empty reply leaves receiveFileData and receiveDataUpdate
                            // untouched.
                            return@subscribe
                        }
                        val packageManager = TransBaseApplication.transBaseApplication.packageManager
                        for (fileInfoBean in breakpointFiles) {
                            fileInfoBean.checkApkButtonText(packageManager)
                        }
                        // A non-empty reply replaces the whole received list, unlike getFileList,
                        // which only appends new entries; nothing is written to Room here.
                        FileDataManager.receiveFileData.clear()
                        FileDataManager.receiveFileData.addAll(breakpointFiles)
                        FileDataManager.receiveDataUpdate.postValue(true)
                    }
                ) { e ->
                    //当请求错误是回调
                    TransLog.transE("download onError===" + e.message)
                }
        }
    }

    /**
     * Returns true only when some ancestor of the canonical path equals the canonical baseDir, so
     * the path must lie strictly below it; with base /d, /d/a/b.txt passes while /d and /d/../e
     * fail, and an IOException counts as outside.
     */
    private fun isWithin(baseDir: String, path: String): Boolean {
        return try {
            val base = File(baseDir).canonicalFile
            var parent = File(path).canonicalFile.parentFile
            while (parent != null) {
                if (parent == base) return true
                parent = parent.parentFile
            }
            false
        } catch (e: java.io.IOException) {
            false
        }
    }


}
