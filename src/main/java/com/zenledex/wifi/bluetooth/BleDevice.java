/*
 * Holds Wi-Fi hotspot credentials, a host IP, user profile details and an app version in public
 * fields, and turns them into a JSON string with Gson. The getters and setters are paired with
 * fields under different letters, and the JSON keys are the field names a to g.
 */
package com.zenledex.wifi.bluetooth;

import com.google.gson.Gson;

public class BleDevice {
    // 字段名即 Gson 序列化后的 key
    public String a;            // wifi 热点名称
    public String b;            // wifi 密码
    public long c;              // 主机 mobile 的 ip 地址
    public String d;            // 用户的 icon id
    public String e;            // 用户昵称
    public boolean f;           // 主机是否支持 5G
    public int g;               // app版本号

    /**
     * The accessor letters do not match the field letters: getI and setI work on field a, not on a
     * field named i.
     */
    public String getI() {
        return a;
    }

    public void setI(String ssid) {
        this.a = ssid;
    }

    public String getW() {
        return b;
    }

    public void setW(String pwd) {
        this.b = pwd;
    }

    public long getP() {
        return c;
    }

    public void setP(long ip) {
        this.c = ip;
    }

    public String getC() {
        return d;
    }

    public void setC(String userIconId) {
        this.d = userIconId;
    }

    public String getN() {
        return e;
    }

    public void setN(String userNickName) {
        this.e = userNickName;
    }

    public boolean isG() {
        return f;
    }

    public void setG(boolean support5G) {
        this.f = support5G;
    }

    public int getV() {
        return g;
    }

    public void setV(int versionCode) {
        this.g = versionCode;
    }

    /**
     * Gson reads the fields by reflection, so renaming a field changes its JSON key. Gson's
     * default settings leave out null strings, so an unset nickname produces no "e" key.
     */
    public String createBleStr() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // The labels here are readable names, unlike the single-letter keys that createBleStr
        // emits.
        return "BleDevice{" +
                "SSID='" + a + '\'' +
                ", PWD='" + b + '\'' +
                ", IP=" + c +
                ", UserIconID=" + d +
                ", UserNickName=" + e +
                ", Support5G=" + f +
                ", versionCode=" + g +
                '}';
    }
}
