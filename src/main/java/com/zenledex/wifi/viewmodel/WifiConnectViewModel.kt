/*
 * Connects this receiving device to a sender's Wi-Fi, starting from a one-tap list of devices
 * found over BLE, a QR scan or a four-digit code, and reports progress through wifiConnectStatus.
 * Each entry point tags the WifiInfoModel with a link type and asks PermissionsActivity for
 * permissions. connectXsWifi runs only when they are granted. It first tries WifiConnection and,
 * if that call returns false, adds the network through XSWiFiManager instead. Both paths wait for
 * a usable gateway address, pass it to WebServiceImpl.setConnectIp, post a result status and send
 * timing and cause through reportConnectResult. The steps share isConnect, connectType, errorCode
 * and the timing fields, and status changes use postValue so they can be made from any thread.
 */
package com.zenledex.wifi.viewmodel

import android.content.Context
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.adapter.single.CommonBindVMAdapter
import com.zenledex.base.util.ToastUtil
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.business.bean.wifi.WifiLinkTypeModel
import com.zenledex.business.bean.wifi.WifiOneTapModel
import com.zenledex.business.bean.wifi.WifiStatusBean
import com.zenledex.business.permissions.PermissionsActivity
import com.zenledex.business.utils.TransLog
import com.zenledex.business.utils.UserUtils
import com.zenledex.business.wifi.ConnectCallBack
import com.zenledex.business.wifi.WifiConnection
import com.zenledex.business.wifi.WifiDeviceBean
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.business.wifi.XsConnectManager
import com.zenledex.business.wifi.XsWifiConfig
import com.zenledex.webserver.impl.WebServiceImpl
import com.zenledex.wifi.WifiConnectActivity
import com.zenledex.wifi.bluetooth.BleDevice
import com.zenledex.wifi.bluetooth.BleManager
import com.zenledex.wifi.impl.WifiServiceImpl
import com.zenledex.trans.BR
import com.zenledex.trans.R

import java.net.InetAddress

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc   : 连接wifi的过程中状态变化ViewModel
 */
@DelicateCoroutinesApi
class WifiConnectViewModel : BaseVMViewModel() {
    /**
     * Guards against overlapping attempts. connectXsWifi sets it when an attempt starts, and every
     * result callback and stopConnect clear it.
     */
    var isConnect: Boolean = false
    /**
     * startTime is taken when an attempt starts and endTime at its result. linkCost is their
     * difference in milliseconds and is reported as "dura2". In the add-network path it is
     * measured before the address poll; in the P2P path with no address it includes the poll.
     */
    var startTime = 0L
    var endTime = 0L
    var linkCost = 0L
    /**
     * Each failure path assigns this before calling reportConnectResult, which reads it. A success
     * does not clear it, but a success report never writes it.
     */
    var errorCode = ""

    /**
     * One-tap and scan set isShowConnectName to true, and four-code sets it to false. All three
     * entry points record the target SSID.
     */
    var isShowConnectName: Boolean = false
    var connectWifiSSid: String = ""

    //是否支持4位口令连接
    val supportFourCode: Boolean by lazy {
        // True from API 29 upward. It decides whether the one-tap list starts with the four-digit
        // code entry.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.P
    }

    //进入连接页面 的启动时间
    var createTime: Long = System.currentTimeMillis()

    //当前连接类型
    private var CONNECT_P2P = 0
    /**
     * connectXsWifi sets connectType before each mechanism is tried, so stopConnect cancels the
     * one in use.
     */
    private val CONNECT_ADD_NET = 1
    private var connectType: Int = CONNECT_P2P

    /**
     * When the first one-tap item is tapped, this is replaced with a four-code mode model. It is
     * set through value rather than postValue, so that tap must arrive on the main thread.
     */
    var currentSelectLinkMode = MutableLiveData(WifiLinkTypeModel())
    /**
     * Codes posted here: 2 when an attempt is accepted, 1 when WifiConnection reports its start, 3
     * on success, and 4 with a sub-code and message on each failure.
     */
    var wifiConnectStatus = MutableLiveData(WifiStatusBean())

    val oneTapAdapter: CommonBindVMAdapter<WifiOneTapModel> by lazy {
        // When four-digit codes are supported, the list is seeded with one isFirstItem entry so it
        // stays at position 0 ahead of discovered devices. Otherwise the list starts empty.
        val list: MutableList<WifiOneTapModel> = if (supportFourCode) {
            //版本大于p，支持4位口令功能
            mutableListOf(WifiOneTapModel(isFirstItem = true))
        } else {
            arrayListOf()
        }
        CommonBindVMAdapter(this, list, R.layout.item_one_tap, BR.wifiViewModel, BR.item)
    }

    //发现的设备列表表
    private val deviceMap = HashMap<String, WifiOneTapModel>()

    /**
     * The connection starts only from the grant callback. On denial, a toast is shown and no state
     * changes.
     */
    private fun connectXsWifiOnPermissionAllow(context: Context, wifiInfoModel: WifiInfoModel) {
        PermissionsActivity.startPermissionsActivity(
            context,
            mutableListOf(
                "TYPE_SETTING",
                "WIFI",
                "HOTSPOT",
                "BLUETOOTH",
                "GPS",
                "LOCATION",
                "CAMERA",
                "STORAGE",
                "TYPE_CLOSE_HOTSPOT",
                "VPN",
                "TYPE_NET_USB_SHARE"
            ),
            "receive",
            {
                connectXsWifi(context, wifiInfoModel)
            },
            {
                ToastUtil.dShow(context, "权限被拒")
            }
        )
    }

    private fun connectXsWifi(context: Context, wifiInfoModel: WifiInfoModel) {
        // A second request while an attempt is running is only logged. No status is posted and the
        // request is not queued.
        if (isConnect) {
            TransLog.wifiConnectE("已经有一个任务在连接了，请稍后")
            return
        }
        wifiConnectStatus.postValue(WifiStatusBean(2))
        XsConnectManager.userQuitConnect = false
        // Bluetooth is reset at once and its server is stopped 100 ms later on GlobalScope. That
        // job is not awaited, so the Wi-Fi attempt runs alongside it.
        BleManager.getInstance().resetBluetooth()
        //延迟100ms后停止蓝牙服务
        GlobalScope.launch {
            delay(100)
            BleManager.getInstance().stopBleServer()
        }
        //通知当前连接的wifi信息
        WifiServiceImpl.wifiConnectInfo.postValue(wifiInfoModel)
        // Marks this side as the receiver before the model is passed on to the connection code.
        wifiInfoModel.isSender = false
        isConnect = true
        // The baseline for linkCost in every result callback.
        startTime = System.currentTimeMillis()
        TransLog.wifiConnectD("step1 -> 以获取足够权限")
        //连接p2p的逻辑
        connectType = CONNECT_P2P
        // The Boolean only says whether WifiConnection accepted the request; the outcome arrives
        // later through the listener. If it returns false, a WifiDeviceBean is built from the same
        // SSID and password, with channel "5G" when isUse5G is set and "2.4G" otherwise, and the
        // add-network path runs.
        var isSuccess = connectP2P(context, wifiInfoModel)
        if (!isSuccess) {
            val bean = WifiDeviceBean().apply {
                clientId = "gpa"
                wifiSSID = wifiInfoModel.wifiSsid
                password = wifiInfoModel.wifiPwd
                channel = if (wifiInfoModel.isUse5G) "5G" else "2.4G"
            }
            // Switched before addNetwork so stopConnect removes the added network instead of
            // stopping WifiConnection.
            connectType = CONNECT_ADD_NET
            addNetwork(context, bean, wifiInfoModel)
        }
    }

    /**
     * Returns WifiConnection.connect's result directly. Success and failure are handled in the
     * listener, which clears isConnect in both cases.
     */
    private fun connectP2P(context: Context, wifiInfoModel: WifiInfoModel): Boolean {
        val connection = WifiConnection.getInstance(context)
        return connection.connect(
            wifiInfoModel.wifiSsid,
            wifiInfoModel.wifiPwd,
            object : WifiConnection.Listener {
                // The order matters here. errorCode and linkCost must be set before
                // reportConnectResult builds its bundle from them.
                override fun onFail(code: Int) {
                    isConnect = false
                    errorCode = "0x0002"
                    endTime = System.currentTimeMillis()
                    linkCost = endTime - startTime
                    wifiConnectStatus.postValue(
                        WifiStatusBean(
                            4,
                            2,
                            "result->非系统级应用连接P2P失败 原因 = $code"
                        )
                    )
                    reportConnectResult(false, wifiInfoModel)
                    TransLog.wifiConnectE("result->非系统级应用连接P2P失败 原因 = $code")
                }

                override fun onStart() {
                    wifiConnectStatus.postValue(WifiStatusBean(1))
                    TransLog.wifiConnectD("step2->非系统级应用开始连接P2P $wifiInfoModel")
                }

                // An address with a non-empty host is used at once. Otherwise the gateway is
                // polled before deciding.
                override fun onSuccess(addr: InetAddress?) {
                    isConnect = false
                    if (addr == null || TextUtils.isEmpty(addr.hostAddress)) {
                        // Launched on Main, but getCorrectP2pAddress switches to IO internally, so
                        // the waiting is off the main thread while the status, toast and report
                        // run on it.
                        GlobalScope.launch(Dispatchers.Main) {
                            TransLog.wifiConnectD("result->P2P连接成功但ip为空，尝试轮询获取正确ip")
                            val ip = getCorrectP2pAddress()
                            TransLog.wifiConnectD("result->P2P连接成功轮询后ip = $ip")
                            if (!TextUtils.isEmpty(ip) && ip != "0.0.0.0") {
                                TransLog.wifiConnectD("result->P2P连接成功轮询后成功获取 ip = ${ip} ")
                                // WifiConnection is stopped once an address is in hand, before the
                                // web service is pointed at it.
                                connection.stop()
                                endTime = System.currentTimeMillis()
                                linkCost = endTime - startTime
                                TransLog.wifiConnectD("result->P2P连接成功轮询后成功连接耗时=${linkCost}")
                                wifiConnectStatus.postValue(
                                    WifiStatusBean(
                                        3
                                    )
                                )
                                WebServiceImpl.setConnectIp(
                                    context,
                                    ip,
                                    6688
                                )
                                reportConnectResult(true, wifiInfoModel)
                                TransLog.wifiConnectD("P2P连接成功，跳转传输页 ip = ${ip}")
                            } else {
                                endTime = System.currentTimeMillis()
                                linkCost = endTime - startTime
                                // Reached after the full poll. linkCost therefore includes up to
                                // about 12 s of waiting.
                                postAddressFailed(wifiInfoModel)
                                TransLog.wifiConnectE("result->连接P2P失败 原因 = P2P地址获取异常，重试后仍然异常")
                                ToastUtil.dShow(
                                    TransBaseApplication.getContext(),
                                    "connectP2P ip获取异常"
                                )
                            }
                        }
                        return
                    }
                    endTime = System.currentTimeMillis()
                    linkCost = endTime - startTime
                    TransLog.wifiConnectD("result->非系统级应用P2P连接成功耗时=${linkCost} ip=${addr.hostAddress}")
                    connection.stop()
                    // The !! relies on the null and empty check above.
                    WebServiceImpl.setConnectIp(
                        context,
                        addr.hostAddress!!,
                        6688
                    )
                    wifiConnectStatus.postValue(WifiStatusBean(3))
                    reportConnectResult(true, wifiInfoModel)
                    TransLog.wifiConnectD("P2P连接成功，跳转传输页 ip = ${addr.hostAddress!!}")
                }
            })
    }

    /**
     * No usable address after polling: the attempt fails with 0x0010 and is reported.
     */
    private fun postAddressFailed(wifiInfoModel: WifiInfoModel) {
        // isConnect is not cleared here because both callers have already cleared it. The status
        // sub-code and errorCode are set together, before the report reads errorCode.
        errorCode = "0x0010"
        wifiConnectStatus.postValue(
            WifiStatusBean(
                4,
                16,
                "result->连接P2P失败 原因 = P2P地址获取异常，重试后仍然异常"
            )
        )
        reportConnectResult(false, wifiInfoModel)
    }

    /**
     * 进行连接操作
     */
    @Synchronized
    private fun addNetwork(context: Context, bean: WifiDeviceBean, wifiInfoModel: WifiInfoModel) {
        TransLog.wifiConnectD("step2->统级接入方开始添加网络 = $bean")
        // The default network binding is released before adding. getCorrectAddNetAddress binds the
        // process again once the connection state settles.
        XSWiFiManager.getInstance().releaseDefaultNetwork()
        XSWiFiManager.getInstance().addNetWork(bean, object : ConnectCallBack {
            // Mirrors the P2P onFail ordering: cause first, then status, timing and report.
            override fun addNetFailed(message: String?) {
                isConnect = false
                errorCode = "0x0001"
                wifiConnectStatus.postValue(
                    WifiStatusBean(
                        4,
                        1,
                        "result->非系统级应用连接P2P失败 原因 = $message"
                    )
                )
                //统计连接的耗时
                endTime = System.currentTimeMillis()
                linkCost = endTime - startTime
                reportConnectResult(false, wifiInfoModel)
                TransLog.wifiConnectE("系统级接入方添加Net失败,连接失败 原因= $message")
            }

            // linkCost is taken before the address poll below, so the reported duration excludes
            // it.
            override fun addNetSucceed(netWorkId: Int) {
                isConnect = false
                //统计连接成功的耗时
                endTime = System.currentTimeMillis()
                linkCost = endTime - startTime
                TransLog.wifiConnectD("result->统级接入方添加Net成功耗时 = ${linkCost}")
                GlobalScope.launch(Dispatchers.Main) {
                    val ip: String = getCorrectAddNetAddress()
                    if (ip.contains("192.168")) {
                        WebServiceImpl.setConnectIp(
                            context,
                            ip,
                            6688
                        )
                        wifiConnectStatus.postValue(WifiStatusBean(3))
                        reportConnectResult(true, wifiInfoModel)
                        TransLog.wifiConnectD("统级接入方添加Net成功，跳转传输页 ip = ${ip}")
                    } else {
                        postAddressFailed(wifiInfoModel)
                        TransLog.wifiConnectE("result->连接P2P失败 原因 = P2P地址获取异常，重试后仍然异常 ip = ${ip}")
                        ToastUtil.dShow(context, "链接IP失败")
                    }
                }
            }
        })
    }

    //获取当前链接热点相对真实的ip地址
    suspend fun getCorrectP2pAddress(): String {
        return withContext(Dispatchers.IO) {
            for (i in 0 until 60) {
                //获取ip地址 可能存在验证异常的情况 所以这里需要验证一下
                val currentIp = getGateway()
                TransLog.wifiConnectD("第${i}次p2p连接 ip信息 gateway = $currentIp")
                if (currentIp != 0L || currentWifiIsXShareHot()) {
                    //网关有效或当前连接的是XShare热点时返回地址
                    return@withContext longToIp(getGateway())
                }
                //间隔200ms获取一次
                delay(200)
            }
            TransLog.wifiConnectE("多次获取当前wifi ip，仍然异常，返回默认的0.0.0.0")
            return@withContext longToIp(0L)
        }
    }

    //获取当前链接热点相对真实的ip地址
    suspend fun getCorrectAddNetAddress(): String {
        return withContext(Dispatchers.IO) {
            var index = 0
            var detailedState = XSWiFiManager.getInstance().getCurrentConnectStatus()
            var isConnected = false
            // Waits for the CONNECTED state. index runs from 0 to 15, so there are at most 16
            // checks 400 ms apart, about 6.4 s. After that the code continues whether or not the
            // state was reached.
            while (!isConnected && index <= 15 && (detailedState == null || detailedState != NetworkInfo.DetailedState.CONNECTED)) {
                TransLog.wifiConnectD("第${index}次addNet连接 ip信息 wifiStatus = ${detailedState}")
                if (detailedState == null) {
                    isConnected = detailedState == NetworkInfo.DetailedState.CONNECTED
                }
                //间隔400ms获取一次
                delay(400)
                index++
                detailedState = XSWiFiManager.getInstance().getCurrentConnectStatus()
            }
            // Binds the process to the default network before polling, and only then looks for the
            // gateway.
            XSWiFiManager.getInstance().setProcessDefaultNetwork()
            var p2PAddress = getCorrectP2pAddress()
            if (p2PAddress == "0.0.0.0") {
                //执行到这里，证明当前ip 是不对的，我们做一次兜底操作，再次从直接读接入wifi的ip地址
                val gateway = getGateway()
                TransLog.wifiConnectE("经过多次获取，ip仍然为0.0.0.0，最后再获取一次 gateway = ${gateway}")
                return@withContext longToIp(gateway)
            } else {
                TransLog.wifiConnectD("已获取到正确的ip地址，ip = $p2PAddress")
                return@withContext p2PAddress
            }
        }
    }

    private fun getGateway(): Long {
        var gatewayIp: Long
        try {
            // DhcpInfo.gateway is an Int widened to Long. A negative Int is sign-extended, but
            // longToIp masks each octet to 0xff, so those upper bits do not affect the text.
            gatewayIp = XSWiFiManager.getInstance().wifiManager.dhcpInfo.gateway.toLong()
        } catch (e: Exception) {
            // Any exception here becomes 0, which both pollers treat as "no address yet".
            TransLog.wifiConnectE("getGateway", "获取ip异常:${e.message}")
            return 0L
        }
        if (gatewayIp != 0L) {
            return gatewayIp
        }
        return 0L
    }

    private fun currentWifiIsXShareHot(): Boolean {
        // True when the currently joined SSID is one XSWiFiManager recognizes through
        // isXShareSSID. The poll uses this as an alternative exit condition.
        return XSWiFiManager.getInstance().isXShareSSID(XSWiFiManager.getInstance().getCurrentSSID())
    }

    /**
     * 上报连接结果事件
     * @param result 标识是 成功还是失败
     * @param wifiInfoModel 连接的wifiInfoModel信息
     */
    fun reportConnectResult(result: Boolean, wifiInfoModel: WifiInfoModel) {
        // Describes both ends' 5G capability and the source of the link. It reads errorCode and
        // linkCost as the caller left them.
        val bundle = Bundle().apply {
            putString("transfer_type", if (wifiInfoModel.isUse5G) "5G" else "2.4G")
            putString(
                "sender_wifi_support",
                if (wifiInfoModel.device5G) "5G" else "2.4G"
            )
            putString(
                "receiver_wifi_support",
                if (XSWiFiManager.getInstance().isSupport5G) "5G" else "2.4G"
            )
            putString(
                "from",
                wifiInfoModel.getReportForm()
            )
            //如果失败了，才要设置失败的原因
            if (!result) {
                // The cause is written only for failures, so a stale errorCode never appears in a
                // success report.
                putString(
                    "cause",
                    errorCode
                )
                putString("result", "fail")
            } else {
                putString("result", "success")
            }

            putString("send_version", wifiInfoModel.versionCode.toString())
            // Version values use different types: the sender's is a String, while the receiver's
            // is an Int.
            putInt(
                "receive_version",
                TransBaseApplication.transConfig.versionCode
            )
            putLong("dura2", linkCost)
        }
        TransBaseApplication.transConfig.onEvent.invoke("sdk_connect_result", bundle)
    }

    fun updateBleList(device: BleDevice) {
        // Copies the advertised device fields into a WifiInfoModel. The avatar value is parsed as
        // an Int, and if that throws it is passed to UserUtils.getUserAvatarIndexToInt instead.
        val wifiInfoModel: WifiInfoModel = WifiInfoModel().apply {
            userIconIndex = try {
                device.getC().toInt()
            } catch (e: Exception) {
                UserUtils.getUserAvatarIndexToInt(device.getC())
            }
            wifiSsid = device.i
            wifiPwd = device.w
            userName = device.n
            device5G = device.isG
            versionCode = device.v
        }
        // The key is SSID, user name and icon index joined as text; for example "abc", "Tom" and 3
        // give "abcTom3". A repeat advertisement with the same key is dropped, so each device
        // enters the list once.
        val keyCode = wifiInfoModel.wifiSsid + wifiInfoModel.userName + wifiInfoModel.userIconIndex
        if (deviceMap.containsKey(keyCode)) {
            //拦截重复设备
            return
        }
        // Time from the ViewModel's creation to this discovery, later reported as "dura" when the
        // device is tapped.
        val costTime = System.currentTimeMillis() - createTime
        val wifiOneTapModel = WifiOneTapModel(
            wifiInfoModel,
            deviceFoundTime = System.currentTimeMillis(),
            deviceFoundCostTime = costTime
        )
        deviceMap[keyCode] = wifiOneTapModel
        TransLog.wifiConnectD("ble found cost time = $costTime")
        // The adapter gets a separate model without timing data. The click handler rebuilds the
        // same key to find the timed copy in deviceMap.
        val oneTapModel = WifiOneTapModel(wifiInfoModel)
        oneTapAdapter.addData(oneTapModel)
    }

    fun connectWifiWithOneTap(context: Context, wifiOneTapModel: WifiOneTapModel) {
        // The first item is the four-digit code entry. Tapping it only logs an event and switches
        // the link mode, and no connection starts.
        if (wifiOneTapModel.isFirstItem) {
            //点击了4位口令连接，切换到口令连接模式
            TransBaseApplication.transConfig
                .onEventKEY.invoke("sdk_receive_password_click")
            currentSelectLinkMode.value = WifiLinkTypeModel(XsWifiConfig.LINK_TYPE_FOUR_CODE)
        } else {
            // A positive versionCode takes the normal flow. Otherwise the device is passed to
            // onReceiverFoundOldXShareDevice, and only when the context is a WifiConnectActivity.
            if (wifiOneTapModel.wifiInfo.versionCode > 0) {
                isShowConnectName = true
                connectWifiSSid = wifiOneTapModel.wifiInfo.wifiSsid
                wifiOneTapModel.wifiInfo.linkType = XsWifiConfig.LINK_TYPE_ONE_TAP
                // The permission request and connection start come before the analytics and the
                // dialog. A failure in the analytics below cannot block the connection.
                connectXsWifiOnPermissionAllow(context, wifiOneTapModel.wifiInfo)
                if (context is WifiConnectActivity) {
                    //统计一键直连点击事件
                    try {
                        val wifiInfo = wifiOneTapModel.wifiInfo
                        val key = wifiInfo.wifiSsid + wifiInfo.userName + wifiInfo.userIconIndex
                        if (deviceMap.containsKey(key)) {
                            val model = deviceMap[key]
                            if (model != null) {
                                // "dura" is the time from page creation to discovery, and "dura2"
                                // is the time from discovery to this tap.
                                val bundle = Bundle().apply {
                                    putLong("dura", model.deviceFoundCostTime)
                                    putLong(
                                        "dura2",
                                        System.currentTimeMillis() - model.deviceFoundTime
                                    )
                                }
                                TransBaseApplication.transConfig.onEvent
                                    .invoke("sdk_head_click", bundle)
                            }
                        }
                    } catch (e: Exception) {
                        // Analytics errors are only logged, so the dialog is still shown.
                        TransLog.wifiConnectE("一键直连上报异常 ${e.message}")
                    }
                    //弹出连接设备提示框
                    context.showConnectDeviceDialog(
                        wifiOneTapModel.wifiInfo,
                        "avatar"
                    )
                }
            } else {
                if (context is WifiConnectActivity) {
                    //调用外部解决老设备问题
                    TransBaseApplication.transConfig
                        .onReceiverFoundOldXShareDevice.invoke(
                        context,
                        wifiOneTapModel.wifiInfo
                    )
                }
            }
        }
    }


    /**
     * 扫码连接
     */
    fun connectWifiWithScan(context: Context, wifiInfoModel: WifiInfoModel) {
        // Scan connections show the target name, just as one-tap connections do.
        isShowConnectName = true
        connectWifiSSid = wifiInfoModel.wifiSsid
        wifiInfoModel.linkType = XsWifiConfig.LINK_TYPE_SCAN
        connectXsWifiOnPermissionAllow(context, wifiInfoModel)
    }

    /**
     * 四位口令连接
     */
    fun connectWifiWithFourCode(context: Context, wifiInfoModel: WifiInfoModel) {
        // Four-digit code connections hide the target name.
        isShowConnectName = false
        connectWifiSSid = wifiInfoModel.wifiSsid
        wifiInfoModel.linkType = XsWifiConfig.LINK_TYPE_FOUR_CODE
        connectXsWifiOnPermissionAllow(context, wifiInfoModel)
    }

    /**
     * 停止连接
     */
    fun stopConnect(context: Context) {
        // Does nothing unless an attempt is running. For the add-network path, a network is
        // removed only when sCurrentNetworkId is positive.
        if (isConnect) {
            if (connectType == CONNECT_P2P) {
                WifiConnection.getInstance(context).stop()
            } else if (connectType == CONNECT_ADD_NET) {
                if (TransBaseApplication.sCurrentNetworkId > 0) {
                    XSWiFiManager.getInstance()
                        .removeNetwork(TransBaseApplication.sCurrentNetworkId)
                }
            }
            isConnect = false;
        }
    }

    fun longToIp(ip: Long): String {
        val sb = StringBuffer()
        sb.append((ip and 0xff).toInt())
        sb.append('.')
        sb.append((ip shr 8 and 0xff).toInt())
        sb.append('.')
        sb.append((ip shr 16 and 0xff).toInt())
        sb.append('.')
        sb.append((ip shr 24 and 0xff).toInt())
        return sb.toString()
    }

}
