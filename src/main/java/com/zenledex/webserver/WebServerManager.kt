/*
 * Runs a single embedded AndServer HTTP server on a given port and reports its lifecycle through a
 * LiveData status code and a boolean flag. startWebServer builds the server with a 30-second
 * timeout and a listener, then starts it; the listener callbacks run later and update the shared
 * state. When started as receiver, the listener finds a 192.168 address and sends a heartbeat
 * message carrying the server URL. shutdownServer stops the server and clears the reference and
 * flag.
 */
package com.zenledex.webserver

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zenledex.base.TransBaseApplication
import com.zenledex.business.utils.TransLog
import com.zenledex.webserver.bean.MessageBean
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.concurrent.TimeUnit

object WebServerManager {
    private var webServer: Server? = null
    private val TAG = "WebServerManager"
    /**
     * Starts at -2 until the listener reports; after that it holds 1 on start, 0 on stop and -1 on
     * exception, set with postValue so callbacks need not be on the main thread.
     */
    private val isSucceed = MutableLiveData(-2)
    private val installState = MutableLiveData<String>()
    fun getLocalIP(): String? {
        try {
            val en: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
            // 遍历所用的网络接口
            while (en != null && en.hasMoreElements()) {
                val nif: NetworkInterface = en.nextElement()
                // 得到每个网络接口绑定的所有ip
                val inet = nif.inetAddresses
                // 遍历每一个接口绑定的所有ip
                while (inet != null && inet.hasMoreElements()) {
                    val ip = inet.nextElement()
                    if (!ip.isLoopbackAddress && ip.hostAddress.startsWith("192.168")) {
                        TransLog.transD("inetAddress ==" + ip.hostAddress)
                        return ip.hostAddress
                    }
                }
            }
        } catch (ex: Exception) {
            TransLog.transD("Can't getIP SocketException:" + ex)
        }
        return null
    }

    fun isSucceed(): MutableLiveData<Int> {
        return isSucceed
    }

    fun getInstallState(): MutableLiveData<String> {
        return installState
    }

    internal var isConnect = false
    /**
     * Startup is asynchronous: this method returns before the listener runs, so status and
     * isConnect change only when a callback fires.
     */
    fun startWebServer(context: Context, port: Int, isReceiver: Boolean) {
        webServer = AndServer.webServer(TransBaseApplication.transBaseApplication)
            .port(port).timeout(30, TimeUnit.SECONDS)
            .listener(object : Server.ServerListener {
                override fun onStarted() {
                    TransLog.transD("生成服务器成功")
                    isConnect = true
                    isSucceed().postValue(1)
                    if (isReceiver) {
                        TransLog.transD("3.客户端生成的IP为getLocalIP() " + getLocalIP() + " ")
                        val localIP: String? = getLocalIP()
                        val finalUrl: String? = localIP?.let {
                            "http://$it:$port"
                        }
                        if (finalUrl != null) {
                            // The message type is CLIENT_CREATE_SERVER, with the server URL passed
                            // as the last argument alongside the configured version, GAID, user
                            // name and avatar index.
                            val hearBeatMessage = MessageBean(MessageManager.CLIENT_CREATE_SERVER, TransBaseApplication.transConfig.version, "", null,
                                TransBaseApplication.transConfig.GAID, TransBaseApplication.transConfig.userName,
                                TransBaseApplication.transConfig.userAvatarIndex, false, null, null, false, 0, finalUrl)
                            TransferInterfaceManager.heartbeatMessage(hearBeatMessage)
                            TransLog.transD("3.客户端生成服务器成功IP为" + localIP + " 并发送给服务端地址");
                        }
                    }

                }

                override fun onStopped() {
                    TransLog.transE(" 服务端停止 ")
                    isSucceed().postValue(0)
                    isConnect = false
                }

                override fun onException(e: Exception) {
                    TransLog.transE("3 服务端生成异常 : " + e.message)
                    isSucceed().postValue(-1)
                    isConnect = false
                }
            })
            // 记得要调用build方法。
            .build()
        webServer?.startup()
    }

    /**
     * Clears the flag at once rather than waiting for onStopped, which posts 0 to the status
     * later.
     */
    fun shutdownServer() {
        webServer?.shutdown()
        webServer = null
        isConnect = false
    }

    /**
     * Stays false until onStarted has run, even right after startWebServer returns.
     */
    fun getWebServerStatus(): Boolean {
        return isConnect
    }
}
