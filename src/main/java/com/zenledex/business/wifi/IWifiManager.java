/*
 * Declares the contract for a Wi-Fi manager that exposes the platform WifiManager and Wi-Fi P2P
 * handles, creates hotspots, joins a host network described by a WifiDeviceBean, removes saved
 * networks and reports connection, IP and 5 GHz state. The long-running create and add operations
 * deliver their outcome through CreateHotSpotCallBack and ConnectCallBack instead of a return
 * value.
 */
package com.zenledex.business.wifi;

import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;

public interface IWifiManager {

    /**
     * Connection-type codes; these and the security codes below share the 0x000FF000 block but use
     * different low bits, so no two constants are equal.
     */
    int WIFI_DIRECT = 0x000F_F001;
    int LOCAL_HOTSPOT = 0x000F_F002;
    int WIFI_AP = 0x000F_F003;

    int AP_NONE = 0x000F_F010;
    int WEP = 0x000F_F011;
    int WPA = 0x000F_F012;
    int UNKNOWN = 0x000F_F013;

    int OPEN_AP_TIMEOUT = 10 * 1000;   // 开 AP 超时时间 10 s。

    WifiManager getWifiManager();

    WifiP2pManager getWifiP2p();

    WifiP2pManager.Channel getP2pChannel();

    /* 创建热点 */
    void createHotSpotHost(CreateHotSpotCallBack listener, int retryTime);

    /**
     * Hotspot creation with an explicit band choice, alongside the retry-count variant above.
     */
    void createHotSpot(CreateHotSpotCallBack listener,boolean isUse5G);

    /* 添加网络 */
    void addNetWork(WifiDeviceBean host, ConnectCallBack listener);

    /* 获取当前SSID */
    String getCurrentSSID();

    boolean isXShareWifiConnected();

    boolean isXShareSSID(String ssid);

    /* 判断当前手机 wifi 是否可用 */
    boolean wifiIsEnable();

    void releaseWifiP2P();

    void removeNetwork();

    void removeNetwork(int netId);

    boolean isNetWorkConnect();

    boolean setProcessDefaultNetwork();

    void releaseDefaultNetwork();

    void removeCurrentNet();

    void removeXShareNet();

    void removeXShareNetBySSID(String ssid);

    boolean checkWifiStatus();
    
    boolean checkWifiEnable(); 

    void updateWifiStatus(int status);

    int getCurrentConnectType();

    int getWifiStatus();

    void updateWifiDevice(String wifiSSID, String password, long ipAddress);

    WifiDeviceBean getWifiDeviceInfo();

    void clearHostInfo();

    void releaseWifi(boolean isRestart);

    /* 获取 P2P 本地IP地址 */
    long getLocalIP();

    boolean isXShareSender();

    /* 获取 是否支持5G */
    boolean isSupport5G();

    /* 获取 是否使用5G */
    boolean isUse5G();

    /* 根据 connectType 来获取当前IP地址 **/
    int getConnectIp();

    long getGateway();

    boolean checkIp();

    boolean isWifiConnected();
    
    /**
     * Gives the platform's fine-grained connection state, where isWifiConnected gives only a
     * boolean.
     */
    NetworkInfo.DetailedState getCurrentConnectStatus();

    void printNetworkLog(String log);

    void setStartAddNetWorkTime(long startAddNetWorkTime);

    long getStartAddNetWorkTime();

    void setCurrentWifiModule(boolean isUse5G);

    boolean getCurrentWifiModule();

    boolean reGetSupport5G();
}
