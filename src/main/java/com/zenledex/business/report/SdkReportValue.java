/*
 * Fixed parameter values for report events. Most are lowercase words that name pages, file
 * categories, permission targets, switch states, results and actions. Two helper methods turn
 * booleans into the y/n form and into a Wi-Fi band label.
 */
package com.zenledex.business.report;

import org.jetbrains.annotations.NotNull;

public final class SdkReportValue {
    /**
     * Shared instance; the two helper methods are instance methods, so callers reach them through
     * INSTANCE.
     */
    public static final SdkReportValue INSTANCE= new SdkReportValue();

    public static final String TRANSFER = "transfer";

    public static final String Y = "y";

    public static final String N = "n";

    public static final String EXTERNAL = "external";

    public static final String HOME= "home";

    public static final String HOME_RECENT = "home_recent";

    public static final String EDIT_PAGE = "edit_page";

    public static final String PREVIEW = "preview";

    public static final String VIDEO = "video";

    public static final String MUSIC= "music";

    public static final String APK = "apk";

    public static final String PHOTO = "photo";

    public static final String EBOOK = "ebook";

    public static final String RECEIVED= "received";

    public static final String ARCHIVE = "archive";

    public static final String DOWNLOAD = "download";

    public static final String EXCEL = "excel";

    public static final String PPT = "ppt";

    public static final String WORD = "word";

    public static final String PDF = "pdf";

    public static final String TXT = "txt";

    public static final String CLOSE = "close";

    public static final String SYSTEM_SETTING = "system_setting";

    public static final String STORAGE = "storage";

    public static final String WIFI = "wifi";

    public static final String LOCATION = "location";

    public static final String APP= "app";

    public static final String BLUETOOTH = "bluetooth";

    public static final String HOTSPOT = "hotspot";

    public static final String GPS = "gps";

    public static final String VPN = "vpn";

    public static final String CAMERA = "camera";

    public static final String USB= "usb";

    /**
     * ON and OFF name switch states, while getYesOrNo gives the separate y/n form for booleans.
     */
    public static final String ON = "on";

    public static final String OFF= "off";

    public static final String RECEIVE = "receive";

    public static final String SCAN = "scan";

    public static final String RECONNECT = "reconnect";

    /**
     * The band labels break the lowercase snake-case pattern and are what getSupport5G returns.
     */
    public static final String CHANNEL_2G = "2.4G";

    public static final String CHANNEL_5G= "5G";

    public static final String AVATAR = "avatar";

    public static final String QR_CODE = "qr_code";

    public static final String NUMBER = "number";

    public static final String SUCCESS = "success";

    public static final String FAIL = "fail";

    public static final String CONNECT = "connect";

    public static final String SEND_MORE = "send_more";

    public static final String SEND = "send";

    public static final String OTHER= "other";

    public static final String OPEN = "open";

    public static final String DOWNLOAD_MANAGER = "download_manager";

    /**
     * Unlike the other values, this one is a phrase with spaces rather than a snake-case word.
     */
    public static final String SCAN_ERROR_QR_CODE = "not xshare qr code";

    /**
     * Same string as SdkReportKey.CLOSE_HOTSPOT.
     */
    public static final String CLOSE_HOTSPOT = "close_hotspot";


    /**
     * Maps true to Y and false to N, so getYesOrNo(true) gives "y".
     */
    @NotNull
    public final String getYesOrNo(boolean state){
        return state ? Y : N;
    }

    /**
     * Returns CHANNEL_5G for true and CHANNEL_2G for false, so getSupport5G(false) gives "2.4G".
     */
    @NotNull
    public final String getSupport5G(boolean state){
        return state ? CHANNEL_5G : CHANNEL_2G;
    }



}
