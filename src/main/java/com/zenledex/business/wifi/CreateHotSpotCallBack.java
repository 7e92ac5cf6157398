package com.zenledex.business.wifi;

/**
 * 创建热点回调
 */
public interface CreateHotSpotCallBack {
    /**
     * 热点创建成功
     */
    void onSucceed(String ssid, String pwd, int band);

    /**
     * 热点创建失败
     */
    void onFailed(String data);

    /**
     * 显示打开Wi-Fi
     */
    void showOpenWifi();
}
