/*
 * Builds BleDevice objects for the Bluetooth layer from two sources. One is a local WifiDeviceBean
 * combined with the current user's avatar index and name and the current Wi-Fi module. The other
 * is a JSON string received over BLE, parsed with Gson. Both methods print any exception and
 * return null instead of throwing.
 */
package com.zenledex.wifi.bluetooth;

import com.google.gson.Gson;
import com.zenledex.business.utils.UserUtils;
import com.zenledex.business.wifi.WifiDeviceBean;
import com.zenledex.business.wifi.XSWiFiManager;

/**
 * 作用：协助BLE WifiDeviceBean 可以顺利输送给 WifiDeviceBean模块
 */

class BleUtil {

    /**
     * The C and N fields are built by string concatenation, so a null user name becomes the text
     * "null" rather than a null field.
     */
    public static BleDevice convertToBleDevices(WifiDeviceBean deviceData) {
        try {
            BleDevice bleScanData = new BleDevice();
            bleScanData.setI(deviceData.getWifiSSID());
            bleScanData.setW(deviceData.getPassword());
            bleScanData.setP(deviceData.getIpAddresses());
            bleScanData.setC(""+ UserUtils.getUserAvatarIndex());
            bleScanData.setN(""+UserUtils.getUserName());
            bleScanData.setG(XSWiFiManager.getInstance().getCurrentWifiModule());
            return bleScanData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Json 反序列化
     */
    public static BleDevice covertToBleDevices(String gsonStr){
        try{
            Gson gson = new Gson();
            BleDevice bleScanData = gson.fromJson(gsonStr, BleDevice.class);
            return bleScanData;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
