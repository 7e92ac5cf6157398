/*
 * Wraps Android's Wi-Fi, Wi-Fi P2P and connectivity services in one process-wide instance that
 * either hosts a local link or joins one. The host side builds a hotspot or Wi-Fi Direct group
 * through HotSpotManager, and the joining side adds a network through XsConnectManager. Once
 * joined, the process can be bound to the Wi-Fi network so that its sockets use it. Other callers
 * read state kept here: the status code, the host's ssid/password/ip bean, the bound Network, the
 * 5 GHz flag and two caller-set markers. Each create or connect call starts the relevant manager's
 * handler thread first, and releaseWifi tears down the saved network, both managers, the P2P group
 * and channel, then the process binding. Many methods catch exceptions and return an empty string,
 * false, 0 or null instead of throwing.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.LogUtils;
import com.zenledex.business.utils.NetUtils;
import com.zenledex.business.utils.PermissionCheckUtils;
import com.zenledex.business.utils.TransLog;
import com.zenledex.business.utils.WiFiLog;
import com.zenledex.business.utils.WifiManagerHelper;
import com.zenledex.business.utils.XSMatch;
import com.zenledex.business.utils.XShareUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * Implements IWifiManager so that callers go through the interface returned by getInstance rather
 * than this concrete type.
 */
public class XSWiFiManager implements IWifiManager {
    public static final String TAG = "XSWiFiManager";
    /**
     * Matched as a substring in getCurrentSSID. After the outer characters are stripped, the
     * platform's "<unknown ssid>" becomes exactly this text and triggers the NetworkInfo fallback.
     */
    public static final String UNKNOWN_SSID = "unknown ssid";
    /**
     * Set in the constructor. Most methods dereference it without a null check, so they depend on
     * the constructor having obtained it.
     */
    public WifiManager mWifiManager = null;
    public WifiP2pManager mWifiP2pManager = null;
    /**
     * Opened once in the constructor or in initHotSpotManager and shared with hotSpotManager.
     * releaseWifiP2P uses it to remove the group and close it.
     */
    public WifiP2pManager.Channel mChannel = null;
    /**
     * Stays null if the constructor threw before building it. initHotSpotManager builds it lazily
     * in that case.
     */
    public HotSpotManager hotSpotManager = null;
    public XsConnectManager connectManager = null;
    public WifiDeviceBean mWifiDeviceBean = null;
    /**
     * Holds the last Wi-Fi Network bound by setProcessDefaultNetwork. releaseDefaultNetwork sets
     * it back to null.
     */
    public Network processNetwork;
    /**
     * 当前wifi状态
     */
    public int WIFI_STATUS = 1044481;
    /**
     * Cached result of four conditions that must all hold. It is computed in the constructor and
     * recomputed by reGetSupport5G.
     */
    public boolean support5G;
    /**
     * Stored for callers through the setter and getter. Nothing else in this class reads it.
     */
    public boolean currentWifiModule;
    /**
     * Caller-supplied timestamp kept only so that getStartAddNetWorkTime can hand it back.
     */
    public long startAddNetWorkTime;

    /**
     * The holder class is initialised on first access, so the constructor runs once, lazily, under
     * the JVM's class-init locking.
     */
    public static IWifiManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public WifiManager getWifiManager() {
        return this.mWifiManager;
    }


    @Override
    public WifiP2pManager getWifiP2p() {
        return this.mWifiP2pManager;
    }


    /**
     * Calls initialize again on every call and returns a new channel rather than mChannel. Closing
     * it is left to the caller.
     */
    @Override
    public WifiP2pManager.Channel getP2pChannel() {
        if (mWifiP2pManager != null) {
            return mWifiP2pManager.initialize(TransBaseApplication.transBaseApplication, Looper.getMainLooper(), null);
        }
        return null;
    }

    /**
     * Order matters here: support5G needs mWifiManager, and both managers need the P2P manager and
     * channel. An exception at any step leaves the later fields null.
     */
    public XSWiFiManager() {
        try {
            //初始化wifi管理对象
            this.mWifiManager = (WifiManager) TransBaseApplication.transBaseApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            this.mWifiP2pManager = (WifiP2pManager) TransBaseApplication.transBaseApplication.getSystemService(Context.WIFI_P2P_SERVICE);

            // Worked example: a 5 GHz-capable phone on API 26 that neither XSMatch check excludes
            // gives true. The same phone on API 25 gives false whatever the other checks say.
            support5G = WifiManagerHelper.is5GHzBandSupported(mWifiManager) && !XSMatch.noSupport5GBand() && !XSMatch.connectAPOnly() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            LogUtils.e(TAG, "support5G mWifiManager.is5GHzBandSupported():" + WifiManagerHelper.is5GHzBandSupported(mWifiManager));
            LogUtils.e(TAG, "support5G XSMatch.noSupport5GBand():" + XSMatch.noSupport5GBand() + ",BRAND:" + XSMatch.BRAND + ",MODEL:" + XSMatch.MODEL);
            LogUtils.e(TAG, "support5G XSMatch.connectAPOnly() :" + XSMatch.connectAPOnly());
            LogUtils.e(TAG, "support5G  :" + support5G);

            mChannel = this.mWifiP2pManager.initialize(TransBaseApplication.transBaseApplication, Looper.getMainLooper(), null);
            this.hotSpotManager = new HotSpotManager(mWifiManager, mWifiP2pManager, mChannel);
            this.connectManager = new XsConnectManager(mWifiManager);

            processNetwork = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public synchronized void createHotSpotHost(final CreateHotSpotCallBack createHotSpotCallBack, int wifiType) {
        WiFiLog.getInstance().d(TAG, "createHotSpotHost wifiType：" + wifiType);
        try {
            initHotSpotManager();
            hotSpotManager.initHandlerThread();
            switch (wifiType) {
                case IWifiManager.WIFI_DIRECT:
                    hotSpotManager.initDirect(createHotSpotCallBack,false);
                    break;
                case IWifiManager.LOCAL_HOTSPOT:
                    hotSpotManager.initLocalHotspot(createHotSpotCallBack);
                    break;
                case IWifiManager.WIFI_AP:
                    hotSpotManager.initWifiApStatus(createHotSpotCallBack);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class InstanceHolder {
        public static final IWifiManager INSTANCE = new XSWiFiManager();

        public static IWifiManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 创建热点
     *
     * @param createHotSpotCallBack
     * @param isManyGroup
     */

    @Override
    public synchronized void createHotSpot(final CreateHotSpotCallBack createHotSpotCallBack, boolean isManyGroup) {
        initHotSpotManager();
        hotSpotManager.initHandlerThread();
        // The status is set to CREATING before any hotspot work begins, so getWifiStatus() reports
        // it even if creation later fails.
        getInstance().updateWifiStatus(WiFiStatus.CREATING);

        // Android 8.0+ 创建direct热点接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hotSpotManager.initDirect(createHotSpotCallBack,isManyGroup);
        } else {
            //Android8.0以下创建direct
            boolean hasModifyWriteSettingsPermission = PermissionCheckUtils.checkCanWriteSetting(TransBaseApplication.transBaseApplication.getApplicationContext());
            // Reports failure through the callback, but the status stays CREATING because it was
            // set above.
            if (!hasModifyWriteSettingsPermission) {
                createHotSpotCallBack.onFailed("No Permission");
                return;
            }
            hotSpotManager.initWifiApStatus(createHotSpotCallBack);
        }
    }

    @Override
    public synchronized void addNetWork(WifiDeviceBean deviceBean, ConnectCallBack connectCallBack) {
        if (connectManager != null) {
            connectManager.initHandlerThread();
            connectManager.addNetWork(deviceBean, connectCallBack);
        } else if (connectCallBack != null) {
            connectCallBack.addNetFailed("connectManager is null");
        }
    }

    /**
     * 获取当前连接的wifi名
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    @Override
    public synchronized String getCurrentSSID() {
        try {
            //android特殊兼容处理，文件名称加入""
            String tempSSID = mWifiManager.getConnectionInfo().getSSID();
            // A quoted SSID has at least the two quote characters plus one letter, so anything
            // shorter cannot hold a name.
            if (tempSSID.length() < 3) {
                return "";
            }
            if (mWifiManager.getConnectionInfo().getSupplicantState().equals(SupplicantState.DISCONNECTED)) {
                //未连接上wifi 返回当前连接wifi的SSID为空
                return "";
            }
            // Removes the wrapping quotes. For example, "\"Home\"" (6 chars) gives Home, and
            // "<unknown ssid>" gives "unknown ssid", which the check below catches.
            String currentSSID = tempSSID.substring(1, tempSSID.length() - 1);
            //部分机型获取不到SSID时，改用当前网络的附加信息
            if (currentSSID.contains(UNKNOWN_SSID)) {
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        // Uses the active network's extra info in place of the SSID. If there is
                        // no active network, currentSSID keeps the "unknown ssid" text and is
                        // returned as is.
                        currentSSID = networkInfo.getExtraInfo();
                    }
                } catch (Exception e) {
                    WiFiLog.getInstance().d(TAG, "getCurrentSSID->Current SSID:" + currentSSID);
                    // On an exception during the fallback, the unresolved "unknown ssid" value is
                    // returned rather than "".
                    return currentSSID;
                }
                // getExtraInfo may yield null, which is turned into "" so that callers never
                // receive null.
                if (currentSSID == null) {
                    return "";
                }
            }
            return currentSSID;
        } catch (Exception e) {
            WiFiLog.getInstance().d(TAG, "getCurrentSSID Exception:" + e.getMessage());
            return "";
        }
    }

    /**
     * xshare  手机是否支持5G
     *
     * @return
     */
    @Override
    public boolean isSupport5G() {
        return support5G;
    }

    @Override
    public boolean reGetSupport5G() {
        support5G = WifiManagerHelper.is5GHzBandSupported(mWifiManager) && !XSMatch.noSupport5GBand() && !XSMatch.connectAPOnly() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        return support5G;
    }

    @Override
    public boolean isUse5G() {
        return isSupport5G();
    }

    /**
     * 判断手机是否连上了Xshare的wifi
     *
     * @return
     */
    @Override
    public boolean isXShareWifiConnected() {
        // When Wi-Fi is disconnected, getCurrentSSID yields "", and that empty string is what gets
        // checked.
        String currentSSID = getCurrentSSID();
        return XShareUtils.isXshareSsid(TransBaseApplication.transBaseApplication, currentSSID);
    }

    @Override
    public boolean isXShareSSID(String ssid) {
        return XShareUtils.isXshareSsid(TransBaseApplication.transBaseApplication, ssid);
    }

    /**
     * wifi是否已开启
     *
     * @return
     */
    @Override
    public boolean wifiIsEnable() {
        if (mWifiManager != null) {
            return mWifiManager.isWifiEnabled();
        }
        return false;
    }


    /**
     * 关掉wifi的p2p功能（释放建立的虚拟wifi）
     */
    @Override
    public void releaseWifiP2P() {
        try {
            if (mWifiP2pManager == null) {
                return;
            }
            if (mChannel == null) {
                return;
            }
            mWifiP2pManager.clearLocalServices(mChannel, null);
            mWifiP2pManager.removeGroup(mChannel, null);

            try {
                if (mChannel != null) {
                    // Channel.close exists only from API 27, which is why the check is strictly
                    // greater than 8.0 (API 26). On 26 and below the channel is left open.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        TransLog.INSTANCE.wifiConnectD("receiver releaseWifiP2P success");
                        mChannel.close();
                    }
                }
            } catch (Exception e) {
                TransLog.INSTANCE.wifiConnectE(TAG, "receiver onDestroy: mChannel.close() error");
            }
        } catch (Exception e) {
            TransLog.INSTANCE.wifiConnectE(TAG, "receiver Remove Owner WifiP2PManager Group Exception");
        }
    }


    /**
     * 移除已经保存的wifi网络连接历史
     */
    @Override
    public void removeNetwork() {
        int netId = TransBaseApplication.Companion.getNetworkId();
        WiFiLog.getInstance().i(TAG, "removeNetwork:" + netId);
        removeNetwork(netId);
    }

    /**
     * 移除netId的网络连接
     */
    @Override
    public void removeNetwork(int netId) {
        WiFiLog.getInstance().i(TAG, "removeNetwork:" + netId);
        if (netId > -1) {
            try {
                if (mWifiManager != null) {
                    // Disconnects before removing so that the network in use is dropped first.
                    // saveConfiguration then persists the change whether or not the removal
                    // succeeded.
                    mWifiManager.disconnect();
                    boolean removed = mWifiManager.removeNetwork(netId);
                    mWifiManager.saveConfiguration();
                    if (removed) {
                        TransBaseApplication.Companion.setNetworkId(-1);
                    }
                    WiFiLog.getInstance().i(TAG, "isRemove:" + removed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前网络是否可用
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean isNetWorkConnect() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean setProcessDefaultNetwork() {
        if (WifiConnection.getInstance(TransBaseApplication.transBaseApplication).isP2pConnect()) {
            return false;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean bindSuccess = false;
        int index = 0;
        // Rescans all networks up to 20 times, 200 ms apart, and stops after the first pass that finds a Wi-Fi
        // network. Every Wi-Fi network in a pass is bound in turn, so the last one in the array is
        // the one left bound and stored in processNetwork.
        do {
            index++;
            final Network[] networks = connectivityManager.getAllNetworks();
            Log.e(TAG, "setProcessDefaultNetwork size:" + networks.length);
            for (final Network network : networks) {
                NetworkInfo networkInfo = null;
                try {
                    // A failed lookup leaves networkInfo null, so that network is skipped rather
                    // than ending the scan.
                    networkInfo = connectivityManager.getNetworkInfo(network);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "setProcessDefaultNetwork " + networkInfo + ", network:" + network);
                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.e(TAG, "setProcessDefaultNetwork2 " + network);
                        processNetwork = network;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // From API 23, bindProcessToNetwork replaces the static
                            // setProcessDefaultNetwork. Both route this process's new sockets over
                            // the given network.
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                        bindSuccess = true;
                    }
                }
            }
            if (bindSuccess) {
                Log.e(TAG, "setProcessDefaultNetwork OK!");
                break;
            } else {
                Log.e(TAG, "setProcessDefaultNetwork failed, start to sleep");
                SystemClock.sleep(200);
            }
        } while (index < 20);
        return bindSuccess;
    }

    @Override
    public void releaseDefaultNetwork() {
        try {
            Log.e(TAG, "releaseDefaultNetwork");
            if (processNetwork != null) {
                processNetwork = null;
            }
            final ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(null);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(null);
            }
        } catch (final Exception e) {
            Log.e(TAG, "releaseDefaultNetwork.onAvailable: ", e);
        }
    }

    /**
     * 移除当前连接的wifi网络
     */
    @SuppressLint("MissingPermission")
    @Override
    public void removeCurrentNet() {
        try {
            Log.e(TAG, "removeCurrentNet");
            ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    WifiInfo connectedWifiInfo = mWifiManager.getConnectionInfo();
                    mWifiManager.removeNetwork(connectedWifiInfo.getNetworkId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 移除Xshare创建的wifi网络
     */
    @SuppressLint("MissingPermission")
    @Override
    public void removeXShareNet() {
        try {
            Log.e(TAG, "removeXShareNet");
            ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    WifiInfo connectedWifiInfo = mWifiManager.getConnectionInfo();
                    // Passes the SSID exactly as getSSID returns it, surrounding quotes included,
                    // unlike getCurrentSSID, which strips them.
                    String ssid = connectedWifiInfo.getSSID();
                    if (XShareUtils.isXshareSsid(TransBaseApplication.transBaseApplication.getApplicationContext(), ssid)) {
                        mWifiManager.removeNetwork(connectedWifiInfo.getNetworkId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 按SSID移除已保存的Xshare wifi网络
     */
    @Override
    public synchronized void removeXShareNetBySSID(String targetSSID) {
        try {
            if (!TextUtils.isEmpty(targetSSID)) {
                List<WifiConfiguration> wifiConfigurations = XSWiFiManager.getInstance().getWifiManager().getConfiguredNetworks();
                if (wifiConfigurations != null) {
                    for (WifiConfiguration scanConfig : wifiConfigurations) {
                        String scanConfigSSID = scanConfig.SSID.replace("\"", "");
                        if (targetSSID.equals(scanConfigSSID)) {
                            boolean isRemove = false;
                            // Only configurations with a valid networkId are removed. If
                            // removeNetwork fails, the netId path is tried, which disconnects,
                            // removes and saves again.
                            if (scanConfig.networkId > -1) {
                                WiFiLog.getInstance().e(TAG, "removeXShareNetBySSID，targetSSID=" + targetSSID + ",scanConfigSSID =" + scanConfigSSID + ",scanConfigNetID=" + scanConfig.networkId);
                                WifiManagerHelper.forgetNetwork(XSWiFiManager.getInstance().getWifiManager(), scanConfig.networkId);
                                mWifiManager.disconnect();
                                isRemove = mWifiManager.removeNetwork(scanConfig.networkId);
                                if (isRemove) {
                                    TransBaseApplication.Companion.setNetworkId(-1);
                                } else {
                                    removeNetwork(scanConfig.networkId);
                                }
                                WiFiLog.getInstance().e(TAG, "removeXShareNetBySSID->isRemove:" + isRemove);
                            }
                            // Runs for every matching SSID, including configurations whose
                            // networkId is -1 and were therefore not removed.
                            mWifiManager.saveConfiguration();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查 wifi 是否开启
     */
    @Override
    public boolean checkWifiStatus() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return wifiIsEnable();
        }
        return true;
    }

    /**
     * Has no exception handling or null check, unlike getGateway, so a failure here reaches the
     * caller.
     */
    public long getGateIp() {
        return mWifiManager.getDhcpInfo().gateway;
    }

    @Override
    public boolean checkWifiEnable() {
        return wifiIsEnable();
    }

    //释放wifi资源
    @Override
    public void releaseWifi(boolean isXshareReceiver) {
        try {
            WiFiLog.getInstance().e(TAG, "release");
            if (isXshareReceiver) {
                removeXShareNet();
            } else {
                removeCurrentNet();
            }
            if (hotSpotManager != null) {
                hotSpotManager.release();
            }
            if (connectManager != null) {
                connectManager.release();
            }
            releaseWifiP2P();
            releaseDefaultNetwork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateWifiStatus(int wifiStatus) {
        this.WIFI_STATUS = wifiStatus;
    }

    @Override
    public int getCurrentConnectType() {
        if (hotSpotManager != null) {
            return hotSpotManager.getCurrentHotSpotType();
        }
        // WIFI_DIRECT is the default type when no hotspot manager exists; it has the value of the
        // initial WIFI_STATUS.
        return IWifiManager.WIFI_DIRECT;
    }

    /**
     * 获取当前wifi状态
     */
    @Override
    public int getWifiStatus() {
        return WIFI_STATUS;
    }

    @Override
    public void updateWifiDevice(final String ssid, final String pass, long ipAddress) {
        mWifiDeviceBean = new WifiDeviceBean(ssid, pass, ipAddress);
    }

    @Override
    public WifiDeviceBean getWifiDeviceInfo() {
        return mWifiDeviceBean;
    }

    @Override
    public void clearHostInfo() {
        mWifiDeviceBean = null;
    }


    @Override
    public long getLocalIP() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr != null && enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    WiFiLog.getInstance().e("getLocalIpAddress", "IP:" + inetAddress.getHostAddress());
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().startsWith("192.168")) {
                        return NetUtils.ipToLong(inetAddress.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't getIP SocketException:" + e);
        }

        return 0L;
    }

    @Override
    public boolean isXShareSender() {
        // Only in status CREATED with a known host is this device the sender, and only when its
        // local 192.168 address equals the stored host address.
        if (WiFiStatus.CREATED == WIFI_STATUS &&
                mWifiDeviceBean != null) {
            // A local address outside 192.168 gives 0, which matches only if the stored host
            // address is also 0.
            return getLocalIP() == mWifiDeviceBean.getIpAddresses();
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        WiFiLog.getInstance().d(TAG, "isWifiConnected " + networkInfo);
        return networkInfo != null
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && networkInfo.isConnected();
    }


    @SuppressLint("MissingPermission")
    @Override
    public NetworkInfo.DetailedState getCurrentConnectStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) TransBaseApplication.transBaseApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.getDetailedState();
        }
        return null;
    }

    /**
     * An address of 0 means no IP has been assigned, and both 0 and an empty conversion give
     * false. Any Throwable, such as a null info, also gives false.
     */
    public boolean checkIp(WifiInfo info) {
        try {
            int ipCode = info.getIpAddress();
            String ipAddress = ipCode == 0 ? null : NetUtils.longToIp(ipCode);
            if (TextUtils.isEmpty(ipAddress)) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 检查ip
     */
    @Override
    public boolean checkIp() {
        try {
            int ipCode = getWifiManager().getConnectionInfo().getIpAddress();
            String ipAddress = ipCode == 0 ? null : NetUtils.longToIp(ipCode);
            if (TextUtils.isEmpty(ipAddress)) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public int getConnectIp() {
        try {
            return getWifiManager().getConnectionInfo().getIpAddress();
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    public long getGateway() {
        long ipAddress = 0;
        try {
            ipAddress = getWifiManager().getDhcpInfo().gateway;
            if (ipAddress != 0) {
                return ipAddress;
            }
        } catch (Exception e) {
            WiFiLog.getInstance().e(TAG, "getGateway useGatewayAsIPWithoutMac Exception:" + e);
        }
        return ipAddress;
    }

    @Override
    public void printNetworkLog(String logLabel) {
        try {
            WiFiLog.printNetworkLog(TransBaseApplication.transBaseApplication, logLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStartAddNetWorkTime(long startAddNetWorkTime) {
        this.startAddNetWorkTime = startAddNetWorkTime;
    }

    @Override
    public long getStartAddNetWorkTime() {
        return startAddNetWorkTime;
    }

    @Override
    public void setCurrentWifiModule(boolean currentWifiModule) {
        this.currentWifiModule = currentWifiModule;
    }

    @Override
    public boolean getCurrentWifiModule() {
        return currentWifiModule;
    }

    /**
     * Builds hotSpotManager only when it is null, fetching the P2P service and opening a channel
     * if the constructor left them null. An existing channel is reused. Both create methods call
     * it first.
     */
    public final void initHotSpotManager() {
        if (hotSpotManager == null) {
            if (mWifiP2pManager == null) {
                mWifiP2pManager = (WifiP2pManager) TransBaseApplication.transBaseApplication.getSystemService(Context.WIFI_P2P_SERVICE);
            }
            if (mChannel == null) {
                mChannel = mWifiP2pManager.initialize(TransBaseApplication.transBaseApplication, Looper.getMainLooper(), null);
                this.hotSpotManager = new HotSpotManager(mWifiManager, mWifiP2pManager, mChannel);
            } else {
                this.hotSpotManager = new HotSpotManager(mWifiManager, mWifiP2pManager, mChannel);
            }
        }
    }

}
