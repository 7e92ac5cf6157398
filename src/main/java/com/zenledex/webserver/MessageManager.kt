/*
 * Decodes JSON control messages exchanged with the peer during connection setup and acts on their
 * code. CLIENT_CREATE_SERVER stores the peer's base URL and answers with a CONNECTED_SERVER
 * message that carries this app's info and identity. CONNECTED_SERVER stores the message as the
 * current one. On the server side it then switches the transfer screen. On the sending side it
 * checks the peer's free space against FileDataManager.sendFileSize and stamps GAIDs on the files
 * to send. CONNECT_SERVER_OFF shuts the web server down.
 */
package com.zenledex.webserver

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.business.utils.DeviceUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.webserver.athena.TransferAthenaManager
import com.zenledex.webserver.bean.MessageBean
import com.zenledex.webserver.utils.Constants
import com.zenledex.webserver.utils.FileUtils
import com.zenledex.webserver.utils.StorageUtils
import com.zenledex.wifi.impl.WifiServiceImpl

// 处理收到的信息
object MessageManager {

    private const val TAG = "MessageManager"

    const val CONNECTED_SERVER = 200 //跳转接收界面
    const val CONNECT_SERVER_OFF = 201 //服务端断开
    const val CONNECTED_HEART = 202 //心跳包
    const val STORAGE_INSUFFICIENT_SPACE = 203 //存储空间不足
    const val CLIENT_CREATE_SERVER = 298 //客户端建立连接,服务器切换到客户端

    private var currentMessageBean: MessageBean? = null

    /**
     * Returns "200" unless the peer lacks space ("203"); a null message, a parse error, or a code
     * with no branch (such as CONNECTED_HEART) also yields "200".
     */
    fun parseMessage(message: String?): String {
        var retCode = "200"
        message?.let{
            try {

                // A malformed or null result throws, which the outer catch logs, leaving retCode
                // at "200".
                val messageBean = GsonUtils.fromLocalJson(message, MessageBean::class.java) as MessageBean
                when (messageBean.code) {

                    CLIENT_CREATE_SERVER -> {

                        // For this code the message field carries the peer's base URL.
                        Constants.baseUrl = messageBean.message //服务端baseurl
                        TransLog.transD("4.服务端访问客户端IP地址为："+ Constants.baseUrl)

                        val packageName = TransBaseApplication.transConfig.packageName
                        val packageManager =
                            TransBaseApplication.transBaseApplication.packageManager
                        val appInfo = FileUtils.getAppInfo(packageName, packageManager)//服务端发送APP 信息

                        // appInfo may be null, in which case the flag is skipped and null is
                        // serialized.
                        appInfo?.isUpgradeApp = true

                        val version = TransBaseApplication.transConfig.version
                        val gson = GsonUtils.toJson(appInfo)
                        val gaid = TransBaseApplication.transConfig.GAID
                        val userName = TransBaseApplication.transConfig.userName
                        val userAvatarIndex =
                            TransBaseApplication.transConfig.userAvatarIndex
                        val deviceName = DeviceUtils.deviceName
                        val connectInfoModel = WifiServiceImpl.wifiCreateInfo.value

                       // Defaults to false when no create info has been recorded.
                       val isUse5G = connectInfoModel?.device5G ?: false

                        val clientMessage = MessageBean(
                            CONNECTED_SERVER,
                            version,
                            gson,
                            packageName,
                            gaid,
                            userName,
                            userAvatarIndex,
                            true,
                            deviceName,
                             null,
                            isUse5G,
                            0,
                            ""
                        )


                        TransferInterfaceManager.heartbeatMessage(clientMessage)
                    }

                    CONNECTED_SERVER -> { // 200 跳转客户端接收界面

                        WifiServiceImpl.closeBle()

                        // Stored before the role check, so both server and sender can read it
                        // through getCurrentMessageBean.
                        setCurrentMessageBean(messageBean)

                        if(messageBean.isServer){//是否是服务端
                            TransLog.transD("5.服务端访问客户端通信成功跳转接收界面")
                            // The early return skips the space check, the GAID stamping and the
                            // link update.
                            TransferInterfaceManager.transferInterfaceStatus.postValue(1)
                            return retCode
                        }

                        try{
                        val sendFileSize = FileDataManager.sendFileSize
                        val hasEnoughSpace = StorageUtils.hasEnoughSpace(
                            sendFileSize,
                            messageBean.freeSpace
                        )
                        // Only the return code changes; processing continues, so GAIDs are still
                        // stamped.
                        if (!hasEnoughSpace) { //检查接收方有没有足够的空间存放
                            retCode = "203" // 203 存储空间不足
                        }

                        // 发送方更新 GUID
                        val gaid = TransBaseApplication.transConfig.GAID
                        // Each file gets the local GAID in memory, while Room receives the peer's
                        // guid per file path, and only when that guid is non-null.
                        FileDataManager.sendFileData.forEach {
                            it.gaid = gaid
                            messageBean.guid?.let { peerGuid ->
                                    RoomServiceImpl.updateSendFileGaid(it.filePath, peerGuid)
                            }
                        }}catch (e : Exception){
                            // A failure here is only logged; the link information below is still
                            // updated.
                            TransLog.transD("5.更新gaid到发送信息里面去 err " + e.message)
                        }

                        // 更新连接信息
                        messageBean.connectType?.let{
                            // Does nothing when connectType is null or no connect info has been
                            // recorded.
                            WifiServiceImpl.wifiConnectInfo.value?.linkType = it
                        }
                        // Copies isUse5G from the create info; a missing value counts as false.
                        WifiServiceImpl.wifiConnectInfo.value?.isUse5G = WifiServiceImpl.wifiCreateInfo.value?.isUse5G == true

                    }

                    CONNECT_SERVER_OFF -> {//201 服务端断开
                        WebServerManager.shutdownServer()
                        // Records the cause with the code, e.g. "shutdownServer code:201".
                        TransferAthenaManager.receiveTaskFailCause = "shutdownServer code:"+messageBean.code
                    }
                }

            } catch (e: Exception) {
                TransLog.transD(e.toString())
            }

        }
        return retCode
    }

    fun getCurrentMessageBean(): MessageBean? {
        return currentMessageBean
    }

    fun setCurrentMessageBean(currentMessageBean: MessageBean?) {
        this.currentMessageBean = currentMessageBean
    }
}
