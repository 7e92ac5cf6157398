/*
 * Callback that reports whether adding a Wi-Fi network succeeded or failed.
 */
package com.zenledex.business.wifi;

/**
 * Wi-Fi连接结果接口
 */
public interface ConnectCallBack {

    void addNetSucceed(int netId);

    void addNetFailed(String SSID);

}
