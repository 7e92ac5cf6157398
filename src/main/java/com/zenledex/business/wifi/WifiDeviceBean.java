/*
 * Describes how to reach a sharing peer: SSID, password, transfer ID, a numeric IP, channel and
 * client ID. The same fields travel in three forms. They go as a Parcel between Android
 * components, as a QR string that qrCovertObject and the String constructor read back, and as a
 * link built by createTransferQrStr. The QR string is the prefix "XSC:" followed by Gson JSON.
 * Constructors without an explicit transfer ID fill one with eight random characters from
 * RandomUtils.
 */
package com.zenledex.business.wifi;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.ApkUtils;
import com.zenledex.business.utils.RandomUtils;
import com.zenledex.business.utils.WiFiLog;

import java.util.ArrayList;

public class WifiDeviceBean implements Parcelable {
    /**
     * SSID名称
     */
    private String wifiSSID;

    /**
     * 密码
     */
    private String password;

    /**
     * 传输ID
     */
    private String transferId;

    /**
     * 设备Ip地址
     */
    private long ipAddresses;

    /**
     * 频道
     */
    private String channel;

    private String clientId;

    public WifiDeviceBean() {
    }

    /**
     * Invalid or empty data leaves every field null and ipAddresses at 0 instead of throwing, so
     * callers must check the fields.
     */
    public WifiDeviceBean(String qrData) {
        WifiDeviceBean bean = qrCovertObject(qrData);
        if (bean != null) {
            wifiSSID = bean.wifiSSID;
            password = bean.password;
            transferId = bean.transferId;
            ipAddresses = bean.ipAddresses;
            channel = bean.channel;
            clientId = bean.clientId;
        }
    }

    /**
     * Always generates a new transfer ID; channel and clientId stay null.
     */
    public WifiDeviceBean(String wifiSSID, String password, long ipAddresses) {
        this.wifiSSID = wifiSSID;
        this.password = password;
        this.ipAddresses = ipAddresses;
        transferId = RandomUtils.getRandomString(8);

    }

    /**
     * A null or empty transferId is replaced with a random one; ipAddresses stays 0 here.
     */
    public WifiDeviceBean(String wifiSSID, String password, String transferId) {
        this.wifiSSID = wifiSSID;
        this.password = password;
        if (TextUtils.isEmpty(transferId)) {
            this.transferId = RandomUtils.getRandomString(8);
        } else {
            this.transferId = transferId;
        }
    }

    /**
     * The read order must match writeToParcel exactly: SSID, password, transfer ID, IP as a long,
     * channel, client ID.
     */
    public WifiDeviceBean(Parcel in) {
        wifiSSID = in.readString();
        password = in.readString();
        transferId = in.readString();
        ipAddresses = in.readLong();
        channel = in.readString();
        clientId = in.readString();
    }

    public static final Creator<WifiDeviceBean> CREATOR = new Creator<WifiDeviceBean>() {
        @Override
        public WifiDeviceBean createFromParcel(Parcel in) {
            return new WifiDeviceBean(in);
        }

        @Override
        public WifiDeviceBean[] newArray(int size) {
            return new WifiDeviceBean[size];
        }
    };

    /**
     * Gson maps JSON keys onto the field names, so renaming a field stops it from being read from
     * existing QR strings. replace removes every occurrence of the prefix, including one inside a
     * value. Any parse failure is logged and returns null.
     */
    public static WifiDeviceBean qrCovertObject(String qrData) {
        try {
            if (TextUtils.isEmpty(qrData)) {
                return null;
            }
            String qrJson = qrData.replace("XSC:", "");
            Gson gson = new Gson();
            return gson.fromJson(qrJson, WifiDeviceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WifiDevicesBean", "Covert QrData Exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * This write order is the contract the Parcel constructor reads back; adding a field means
     * changing both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wifiSSID);
        dest.writeString(password);
        dest.writeString(transferId);
        dest.writeLong(ipAddresses);
        dest.writeString(channel);
        dest.writeString(clientId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public long getIpAddresses() {
        return ipAddresses;
    }

    public void setIpAddresses(long ipAddresses) {
        this.ipAddresses = ipAddresses;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The order differs from the Parcel order: SSID, transfer ID, password, IP as decimal text,
     * channel, client ID. Null fields go in as null entries.
     */
    public ArrayList<String> generateList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(wifiSSID);
        list.add(transferId);
        list.add(password);
        list.add(ipAddresses+"");
        list.add(channel);
        list.add(clientId);
        return list;
    }

    @Override
    public String toString() {
        return "WifiDeviceBean{" +
                "wifiSSID='" + wifiSSID + '\'' +
                ", password='" + password + '\'' +
                ", transferId='" + transferId + '\'' +
                ", ipAddresses=" + ipAddresses +
                ", channel='" + channel + '\'' +
                ", clientId='" + clientId + '\'' +
                '}';
    }

    /**
     * The inverse of qrCovertObject: Gson writes every field, the password included, after the
     * prefix.
     */
    public String createQrStr() {
        return "XSC:" + new Gson().toJson(this);
    }

    /**
     * The band comes from XSWiFiManager's current state, not from channel. For example, with 2.4
     * GHz, version code 12, transfer ID ab12cd34 and SSID DIRECT-xy, the text after the fixed
     * prefix reads gp&?c=2.4G?t=12?b=ab12cd34?i=DIRECT-xy. The ?x= key and the password are
     * appended only when a password is set.
     */
    public String createTransferQrStr() {
        WiFiLog.getInstance().e("WifiDevicesBean",
                "initQrString: SSID="+wifiSSID +
                        "\t ShareKey:"+ (TextUtils.isEmpty(password) ? "" : "******"));
        StringBuilder builder = new StringBuilder();
        builder.append("https://play.google.com/store/apps/details?id=com.example.xshare&referrer=utm_source%3Dshare_link");

        builder.append("gp");
        builder.append("&");
        //channel 2.4G:2.4G  5G:5G
        if (! XSWiFiManager.getInstance().isUse5G()){
            builder.append("?c=")
                    .append("2.4G");
        } else {
            builder.append("?c=")
                    .append("5G");
        }
        builder.append("?t=")
                .append(ApkUtils.getVersionCode(TransBaseApplication.transBaseApplication))
                .append("?b=")
                .append(transferId)
                .append("?i=")
                .append(wifiSSID);
        if (!TextUtils.isEmpty(password)) {
            builder.append("?x=")
                    .append(password);
        }
        return builder.toString();
    }
}
