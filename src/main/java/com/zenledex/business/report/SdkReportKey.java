/*
 * Names of the parameters attached to report events, each a lowercase string constant. The keys
 * cover permission steps, origin and page fields, file and task statistics, device models and
 * versions, connection details and transfer speed.
 */
package com.zenledex.business.report;

public final class SdkReportKey {
    /**
     * Shared instance, like SdkReportEvent.INSTANCE; every key is static, so it carries no state.
     */
    public static final SdkReportKey INSTANCE= new SdkReportKey();
    public static final String TYPE = "type";

    /**
     * These keys name the permission steps. Several have matching short values in SdkReportValue,
     * such as wifi, gps and vpn.
     */
    public static final String OPEN_WIFI = "open_wifi";

    public static final String OPEN_BLUETOOTH = "open_bluetooth";

    public static final String OPEN_GPS = "open_gps";

    public static final String CLOSE_VPN = "close_vpn";

    public static final String CLOSE_HOTSPOT = "close_hotspot";

    public static final String ACCESS_LOCATION = "access_location";

    public static final String ACCESS_CAMERA = "access_camera";

    public static final String INSTALL_APP = "install_app";

    public static final String CLOSE_USB = "close_usb";

    public static final String MODIFY_SYS_SETTING = "modify_sys_setting";

    public static final String ACCESS_STORAGE = "access_storage";

    public static final String OPEN_HOTSPOT = "open_hotspot";

    public static final String SOURCE = "source";

    public static final String FROM = "from";

    public static final String PROCESS = "process";

    /**
     * EDIT_PAGE and PREVIEW hold the same strings as the SdkReportValue constants of those names,
     * so one string can appear as both a key and a value.
     */
    public static final String EDIT_PAGE = "edit_page";

    public static final String PREVIEW = "preview";

    public static final String BUTTON = "button";

    public static final String PERM_NUM = "perm_num";

    public static final String PERMISSION = "permission";

    public static final String NEED_PRE = "need_pre";

    public static final String WIFI_SUPPORT = "wifi_support";

    public static final String PASSWORD = "password";

    public static final String FILE_NUM = "file_num";

    public static final String DURA = "dura";

    public static final String STATUS = "status";

    public static final String RESULT = "result";

    public static final String CAUSE = "cause";

    public static final String DURA2 = "dura2";

    public static final String TRANSFER_TYPE = "transfer_type";

    public static final String SENDER_WIFI_SUPPORT = "sender_wifi_support";

    public static final String RECEIVER_WIFI_SUPPORT = "receiver_wifi_support";

    public static final String OPERATE = "operate";

    public static final String FILE_SIZE = "file_size";

    public static final String FILE_TYPE = "file_type";

    public static final String FORMAT_TYPE = "format_type";

    public static final String FILE_NAME = "file_name";

    public static final String PKG = "pkg";

    public static final String LENGTH = "length";

    public static final String PATH = "path";

    /**
     * Totals and successes have separate keys for counts (num) and sizes (size), and success_rate
     * has its own key.
     */
    public static final String TOTAL_SIZE = "total_size";

    public static final String TOTAL_NUM = "total_num";

    public static final String SUCCESS_NUM = "success_num";

    public static final String SUCCESS_SIZE = "success_size";

    public static final String SUCCESS_RATE = "success_rate";

    /**
     * The receive side and the send side each get their own type or model and version keys, so one
     * event can carry the values for both sides.
     */
    public static final String RECEIVE_TYPE = "receive_type";

    public static final String RECEIVE_MODEL = "receive_model";

    public static final String SEND_MODEL = "send_model";

    public static final String SEND_VERSION = "send_version";

    public static final String RECEIVE_VERSION = "receive_version";

    public static final String SPEED = "speed";

    public static final String LABEL = "label";

    public static final String CONNECT_TYPE= "connect_type";

    /**
     * AVATAR, QR_CODE and NUMBER hold the same strings as the SdkReportValue constants of those
     * names.
     */
    public static final String AVATAR = "avatar";

    public static final String QR_CODE = "qr_code";

    public static final String NUMBER = "number";

    /**
     * Holds the same string as SdkReportEvent.SDK_PREM_SHOW, so it equals that event name.
     */
    public static final String SDK_PERM_SHOW = "sdk_perm_show";

}
