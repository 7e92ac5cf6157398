/*
 * Acts as a single facade over shared managers for web transfer: it starts and stops the local web
 * server, opens the send and receive screens, and connects to a peer. The set*Data methods build
 * FileInfoBean entries for files, apps and folders. Each entry is appended to
 * FileDataManager.sendFileData and its size is added to sendFileSize. sendMoreDataUpdate or
 * updateFileData then copy that batch into sendTotalFileData and post an update, and
 * clearSendFileData resets the batch. Each batch must therefore be filled, then published, then
 * cleared, because clearing first would drop it.
 */
package com.zenledex.webserver.impl

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.business.permissions.PermissionsActivity
import com.zenledex.business.utils.DeviceUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.webserver.ClientOperationVMActivity
import com.zenledex.webserver.FileDataManager
import com.zenledex.webserver.MessageManager
import com.zenledex.webserver.ServerOperationVMActivity
import com.zenledex.webserver.TransferInterfaceManager
import com.zenledex.webserver.WebServerManager
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.bean.MessageBean
import com.zenledex.webserver.http.ApiService
import com.zenledex.webserver.http.RetrofitCommonManager
import com.zenledex.webserver.utils.Constants
import com.zenledex.webserver.utils.FileUtils
import com.zenledex.webserver.utils.StorageUtils
import com.zenledex.wifi.impl.WifiServiceImpl

import io.reactivex.schedulers.Schedulers

import java.io.File

object WebServiceImpl {
    /**
     * This does not wait for the server: it returns WebServerManager's LiveData, and observers
     * learn the start result from that.
     */
    fun startWebServer(context: Context, port: Int): MutableLiveData<Int> {
        WebServerManager.startWebServer(context, port, false)
        return WebServerManager.isSucceed()
    }

    fun stopWebSerVer() {
        WebServerManager.shutdownServer()
    }

    fun transferInterfaceStatus(): MutableLiveData<Int> {
        return TransferInterfaceManager.transferInterfaceStatus
    }

    fun openReceivePage(context: Context) {
        context.startActivity(Intent(context, ClientOperationVMActivity::class.java))
    }

    fun openSendPage(context: Context) {
        context.startActivity(Intent(context, ServerOperationVMActivity::class.java))
    }

    fun setConnectIp(context: Context, ip: String, port: Int) {
        Constants.baseUrl = "http://$ip:$port"
        WifiServiceImpl.closeBle()
        val list: MutableList<String> = ArrayList()
        list.add("STORAGE")
        // The heartbeat is sent only from the first callback once the STORAGE request succeeds. On
        // denial, only a log line is written and no connection message goes out.
        PermissionsActivity.startPermissionsActivity(
            context, list, "web",
            {
                TransLog.transD("1.客户端拿到IP为$ip 开始进行通信确认")
                val appInfo = FileUtils.getAppInfo(
                    TransBaseApplication.transConfig.packageName, TransBaseApplication.transBaseApplication.packageManager
                )
                // The safe call skips the flag when getAppInfo returns null. device5G is sent as
                // false when no Wi-Fi connection info is present.
                appInfo?.isUpgradeApp = true
                //发送心跳确认通信
                TransferInterfaceManager.heartbeatMessage(
                    MessageBean(
                        MessageManager.CONNECTED_SERVER, TransBaseApplication.transConfig.version, GsonUtils.toJson(
                            appInfo
                        ),
                        TransBaseApplication.transConfig.packageName, TransBaseApplication.transConfig.GAID, TransBaseApplication.transConfig.userName, TransBaseApplication.transConfig.userAvatarIndex, false,
                        DeviceUtils.deviceName, WifiServiceImpl.wifiConnectInfo.value?.linkType,
                        WifiServiceImpl.wifiConnectInfo.value?.device5G == true,
                        StorageUtils.getFreeSpace(TransBaseApplication.transBaseApplication), ""
                    )
                )
            }, { TransLog.transD("权限被拒") })
    }

    /**
     * 填充发送文件信息
     *
     * @param filePath
     */
    fun setSendFilesData(filePath: String) {
        val fileInfoBean = FileInfoBean()
        //服务区发送文件  client端接收文件
        fileInfoBean.isServer = true
        // The name is the text after the last slash, so /sdcard/a/b.txt gives b.txt. A path with
        // no slash is kept whole, because lastIndexOf returns -1.
        fileInfoBean.fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
        fileInfoBean.filePath = filePath
        // File.length returns 0 for a missing path, so such a file is still queued, with size 0,
        // and adds nothing to sendFileSize.
        fileInfoBean.size = File(filePath).length()
        // gaid stays null when there is no current message.
        fileInfoBean.gaid = MessageManager.getCurrentMessageBean()?.guid
        TransLog.transE("setSendFilesData fileInfoBean=$fileInfoBean")
        FileDataManager.sendFileData.add(fileInfoBean)
        FileDataManager.sendFileSize += fileInfoBean.size
    }

    /**
     * 填充发送文件信息
     *
     * @param filePath
     */
    fun setSendFilesData(
        filePath: String,
        packageName: String?,
        versionCode: Long
    ) {
        val fileInfoBean = FileInfoBean()
        //服务区发送文件  client端接收文件
        fileInfoBean.isServer = true
        // This works like the path-only overload, but it also marks the entry as an app and uses
        // the file name as appName.
        fileInfoBean.isApp = true
        fileInfoBean.fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
        fileInfoBean.filePath = filePath
        fileInfoBean.appName = fileInfoBean.fileName
        fileInfoBean.packageName = packageName
        fileInfoBean.appVersionCode = versionCode
        fileInfoBean.size = File(filePath).length()
        fileInfoBean.gaid = MessageManager.getCurrentMessageBean()?.guid
        TransLog.transE("setSendFilesData fileInfoBean=$fileInfoBean")
        FileDataManager.sendFileData.add(fileInfoBean)
        FileDataManager.sendFileSize += fileInfoBean.size
    }

    /**
     * 填充发送应用信息
     *
     * @param packageName
     */
    fun setAppFilesData(packageName: String) {
        val fileInfoBean =
            FileUtils.getAppInfo(packageName, TransBaseApplication.transBaseApplication.packageManager)
        // When getAppInfo returns null, nothing is queued and sendFileSize is unchanged.
        fileInfoBean?.isServer = true
        if (fileInfoBean != null) {
            TransLog.transE("setAppFilesData fileInfoBean=$fileInfoBean")
            FileDataManager.sendFileData.add(fileInfoBean)
            FileDataManager.sendFileSize += fileInfoBean.size
        }
    }

    /**
     * 填充发送文件的文件夹信息
     *
     * @param directoryPath
     */
    fun setSendDirectoryData(directoryPath: String) {
        val file =
            File(directoryPath)
        // A missing directory, or a null listing from filesOfDirectory, leaves the batch
        // untouched.
        if (file.exists()) {
            val fileInfoBean = FileInfoBean()
            fileInfoBean.isFolder = true
            fileInfoBean.isServer = true
            fileInfoBean.fileName = FileUtils.getDirectoryName(directoryPath)
            fileInfoBean.folderName = fileInfoBean.fileName
            fileInfoBean.filePath = directoryPath
            val filesOfDirectory =
                FileUtils.filesOfDirectory(file)
            if (filesOfDirectory != null) {
                val chiledList: MutableList<FileInfoBean> =
                    ArrayList()
                var totalSize: Long = 0
                fileInfoBean.gaid = MessageManager.getCurrentMessageBean()?.guid
                // Each listed file becomes a child entry that shares the folder name. The folder's
                // size is the sum of its children, so children of 3 and 5 bytes give 8.
                for (fileInfo in filesOfDirectory) {
                    val chiledFileBean = FileInfoBean()
                    chiledFileBean.isFolder = false
                    chiledFileBean.isServer = true
                    chiledFileBean.fileName = fileInfo.absolutePath.substring(
                        fileInfo.absolutePath.lastIndexOf(
                            "/"
                        ) + 1
                    )
                    chiledFileBean.folderName = fileInfoBean.folderName
                    chiledFileBean.filePath = fileInfo.absolutePath
                    chiledFileBean.size = fileInfo.length()
                    chiledFileBean.gaid = MessageManager.getCurrentMessageBean()?.guid
                    totalSize += chiledFileBean.size
                    chiledList.add(chiledFileBean)
                }
                fileInfoBean.size = totalSize
                fileInfoBean.childFiles = chiledList
                TransLog.transE("setSendDirectoryData fileInfoBean=$fileInfoBean")
                FileDataManager.sendFileData.add(fileInfoBean)
                FileDataManager.sendFileSize += fileInfoBean.size
            }
        }
    }
    fun setStorageRootDirectoryPath(path: String) {
        Constants.STORAGE_ROOT_DIRECTORY_PREFIX=path
    }

    /**
     * 批量发送文件时拼接数据后通知列表刷新
     */
    fun sendMoreDataUpdate(server: Boolean) {
        // When server is false, this method does nothing at all.
        if (server) {
            // The batch is appended to the running total, posted to observers and inserted through
            // the Room service. Only then is it sent to the peer as JSON.
            FileDataManager.sendTotalFileData.addAll(FileDataManager.sendFileData)
            //服务端发送完了更新数据
            FileDataManager.sendDataUpdate.postValue(server)
            //需要将数据插入数据库
            RoomServiceImpl.insertSendFileData(FileDataManager.sendFileData)
            //发送文件列表到客户端
            Constants.baseUrl?.apply {
                // Nothing is sent until setConnectIp has set a base URL. A new proxy is built for
                // each call, the request runs on the io scheduler, and failures are only logged.
                RetrofitCommonManager.instance.getApiService(ApiService::class.java, this)
                    .sendMoreFile(
                        GsonUtils.toJson(
                            FileDataManager.sendFileData
                        ), false
                    ).subscribeOn(Schedulers.io())
                    .subscribe({
                    }, {
                        TransLog.transD("sendMoreFile $it")
                    })
            }
        }
    }

    /**
     * 批量发送文件是清空列表前发送文件加载更多内容
     *
     */
    fun clearSendFileData() {
        // Only the current batch is reset. sendTotalFileData and sendFileNum keep their values, so
        // entries already published stay in the total list.
        FileDataManager.sendFileSize = 0L
        FileDataManager.sendFileData.clear()
    }


    /**
     * 清空接收文件数据
     *
     */
    fun clearReceiveFileData() {
        FileDataManager.receiveFileData.clear()
    }

    /**
     * 更新数据列表
     *
     * @param
     */
    fun updateFileData(send: Boolean) {
        // Unlike sendMoreDataUpdate, this neither stores to the database nor notifies the peer.
        // Calling both methods for one batch would add that batch to sendTotalFileData twice.
        if (send) {
            FileDataManager.sendTotalFileData.addAll(FileDataManager.sendFileData)
            FileDataManager.sendDataUpdate.postValue(true)
        } else FileDataManager.receiveDataUpdate.postValue(true)

    }

    /**
     * 设置发送选中项
     */
    fun setSelectSendFileNum(fileNumb: Int) {
        // This count is stored separately from sendFileData, and nothing here keeps it equal to
        // the list size.
        FileDataManager.sendFileNum = fileNumb
    }

    /**
     * 获取发送选中项
     */
    fun getSelectSendFileNum(): Int {
        return FileDataManager.sendFileNum
    }
}
