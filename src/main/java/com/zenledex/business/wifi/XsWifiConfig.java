/*
 * Holds fixed constants for the Wi-Fi link code: message codes, retry and delay limits, negative
 * result codes, hotspot roles, link types, connection states and transport modes. The class has no
 * methods or mutable state, and other code compares values against these numbers, so changing one
 * changes what callers match.
 */
package com.zenledex.business.wifi;

import org.jetbrains.annotations.NotNull;

public final class XsWifiConfig {

    /**
     * Shared instance; every member is a static final constant, so it carries no state of its own.
     */
    @NotNull
    public static final XsWifiConfig INSTANCE = new XsWifiConfig();


    public static final int P2P_CHANNEL_LC = 11;
    /**
     * Aliases the LC channel, so both are 11, and changing the LC value changes this one too.
     */
    public static final int P2P_CHANNEL_OC = P2P_CHANNEL_LC;

    /**
     * Message codes are grouped by hundreds: 1xx for create, request and enable steps, 2xx for
     * discover, scan, connect and network requests, 3xx for outcomes.
     */
    public static final int MSG_CREATE = 101;
    public static final int MSG_REQUEST = 103;
    public static final int MSG_ENABLE = 105;

    public static final int MSG_REQUEST_DISCOVER = 201;
    public static final int MSG_SCAN_AVAILABLE = 202;
    public static final int MSG_REQUEST_CONNECT = 203;
    public static final int MSG_REQUEST_NETWORK = 205;

    public static final int MSG_SUCCESS = 301;
    public static final int MSG_FAIL = 303;
    public static final int MSG_TIMEOUT = 305;

    public static final int MAX_TRY = 5;
    public static final int TIME_DELAY_SHORT = 100;
    public static final int TIME_DELAY = 500;
    public static final int TIME_DELAY_LONG = 1000;
    public static final int TIME_P2P_DISCONNECT = 2000;
    /**
     * 90 * 1000 yields 90000, in the same units as the delays above.
     */
    public static final int TIME_OUT = 90 * 1000;

    /**
     * Every failure result below is negative.
     */
    public static final int RESULT_CREATE_FAIL = -3;
    public static final int RESULT_CONNECT_FAIL = -4;
    public static final int RESULT_REQUEST_FAIL = -5;
    public static final int RESULT_TIMEOUT_FAIL = -7;


    public static final int RESULT_ADD_NETWORK_FAIL = -8;
    public static final int RESULT_GET_IP_FAIL = -9;
    public static final int RESULT_SOCKET_CONNECT_FAIL = -10;
    public static final int RESULT_MANUALLY_DISCONNECT = -11;
    public static final int RESULT_NO_FILE_TRANSFER = -12;
    public static final int RESULT_USER_QUIT = -13;

    public static final int ERROR_UNSUPPORT = -11;

    public static final int SENDER_CREATE_WIFI_HOT = 1;
    public static final int RECEIVER_CREATE_WIFI_HOT = 2;


    /**
     * Zero marks the unknown link type.
     */
    public static final int LINK_TYPE_UN_KNOW = 0;
    public static final int LINK_TYPE_SCAN = 1;
    public static final int LINK_TYPE_FOUR_CODE = 2;
    public static final int LINK_TYPE_ONE_TAP = 3;
    public static final int LINK_TYPE_SEND_AUTO = 4;


    public static final int WIFI_START_CONNECT = 1;
    public static final int WIFI_CONNECTING = 2;
    public static final int WIFI_CONNECT_SUCCESS = 3;
    public static final int WIFI_CONNECT_FAIL = 4;
    public static final int API_AUTO_CONNECTING = 5;

    public static final int WIFI_AUTO_ADAPTER = 0;
    public static final int WIFI_DIRECT = 1;
    public static final int WIFI_AP = 2;
    public static final int WIFI_LOCAL_HOST = 3;


    /**
     * The value is the constant's name in lower case.
     */
    @NotNull
    public static final String WIFI_P2P_DEVICE_NAME = "wifi_p2p_device_name";
}
