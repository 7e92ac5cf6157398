/*
 * Holds the app-wide constants shared across screens and services. These are integer codes for the
 * feature or permission a request is about, string keys and values for extras and tracking, and
 * status codes for connections, radios and transfers. It also holds a MediaStore sort order and
 * column list, and class names kept as plain strings. Most entries are compile-time `const val`s.
 * The receive values are `@JvmField` fields, and `GAID` and `INTENT_KEY_ORI` are mutable `var`s
 * that any caller can reassign at runtime.
 */
package com.zenledex.business.utils

import android.provider.MediaStore

/**
 * description: define global Constant
 */
object CommonConstants {
    /**
     * Nullable and mutable, so readers must handle null if some caller assigns it, and a
     * reassignment is seen by every later reader of this object.
     */
    var GAID: String? = "123456789"
    /**
     * TYPE_ codes run 1 through 19 with no gaps or repeats, so each value identifies exactly one
     * request kind.
     */
    const val TYPE_WIFI = 1
    const val TYPE_GPS = 2
    const val TYPE_BLUETOOTH = 3
    const val TYPE_VPN = 4
    const val TYPE_HOTSPOT: Int = 5
    const val TYPE_SETTING = 6
    const val TYPE_PERMISSION_LOCATION = 7
    const val TYPE_PERMISSION_CAMERA = 8
    const val TYPE_READ_SMS = 9
    const val TYPE_WRITE_SMS = 10
    const val TYPE_READ_CALL_LOG = 11
    const val TYPE_WRITE_CALL_LOG = 12
    const val TYPE_READ_CONTACTS = 13
    const val TYPE_WRITE_CONTACTS = 14
    const val TYPE_STORAGE_PERMISSION = 15
    const val TYPE_WHATSAPP_PERMISSION = 16
    const val TYPE_INSTALL_APP_PERMISSION = 17
    const val TYPE_NET_USB_SHARE = 18
    const val TYPE_CLOSE_HOTSPOT = 19
    /**
     * These three hold key names rather than data, and each key string differs from the others.
     */
    const val HAD_HOTSPOT = "HAD_CREATE_HOTSPOT"
    const val HOTSPOT_SSID = "CREATE_HOTSPOT_SSID"
    const val HOTSPOT_PWD = "CREATE_HOTSPOT_PWD"

    /** =========track start============*/
    const val SOURCE_PAGE = "source_page" // key for source page

    // ------ value for receive ------
    @JvmField
    val SEND = "send"
    @JvmField
    val XSSTORAGE = "xsstorage"
    @JvmField
    val TRANSFER = "transfer"
    @JvmField
    val RECEIVE = "receive"
    @JvmField
    val QRCODE = "qrcode" // receive by qr
    @JvmField
    val HOME_RECEIVE = "home_receive"
    @JvmField
    val BLUETOOTH_SHARE = "bluetooth_share"
    @JvmField
    val HOTSPOT_SHARE_AP_TO_DIRECT = "hotspot_share_ap_to_direct" //AP share to direct
    @JvmField
    val HOTSPOT_SHARE = "hotspot_share"

    // ------value for clone------
    const val PHONE_CLONE = "clone_phone" // receive by clone phone
    const val CHECK_SCAN = "check_scan" // receive by check and scan
    const val PER_RECEIVE = "pre_receive"
    const val ASSISTANT_BACKUP = "assistant_backup"
    const val ASSISTANT_RECOVER = "assistant_recover"

    const val SP_HOME_VIDEO_DATA = "sp_home_video_data"
    const val SP_HOME_VIDEO_OPEN = "sp_home_video_open"
    const val SP_HOME_VIDEO_AD_OPEN = "sp_home_video_ad_open"
    const val SP_HOME_VIDEO_AD_POSITION = "sp_home_video_ad_position"
    const val SP_HOME_VIDEO_AD_INTERVAL = "sp_home_video_ad_interval"
    const val SP_HOME_VIDEO_COUNTRY = "sp_home_video_country"

    /** =========track end============*/

    /* =====交互=====*/
    const val URL = "url"
    const val FROM = "from"
    const val TITLE = "title"
    const val SHOW_TITLE = "SHOW_TITLE"

    /*==============help=============*/
    const val URL_RELEASE_HELP_FEEDBACK = "https://support.vendor.example/faq/index.html"

    //deeplink
    const val URI_MAILTO_PREFIX = "mailto:"
    const val URI_FEEDBACK_PREFIX = "/route/FeedbackActivity"
    const val SOURCE = "utm_source"
    const val TYPE = "type"

    // qr preKey
    const val QR_PRE = "XSC:"

    // connect status
    const val CONNECT_START = 1
    const val CONNECTING = 2
    const val CONNECTED = 3
    const val ADD_NET_FAILED = 4
    const val DISCONNECT = 5
    const val RECONNECTED = 6

    //wifi status
    const val WIFI_AP_ENABLE = 1
    const val WIFI_AP_UNABLE = 2
    const val WIFI_ENABLE = 3
    const val WIFI_UNABLE = 4

    //blue tooth status
    const val BLUETOOTH_ENABLE = 5
    const val BLUETOOTH_UNABLE = 6

    /*==============video download=============*/
    const val DOWNLOAD_RESULT = "download_result"
    const val VIDEO_INFO = "video_info"
    const val VIDEO_INDEX = "video_index"
    const val VIDEO_MAIN_TAB = "video_main_tab"
    const val VIDEO_SUB_CLASSIFY = "video_sub_classify"
    const val VIDEO_CATEGORY = "video_category"
    const val VIDEO_TAG = "video_tag"
    const val DEEPLINK_SOURCE = "deeplink_source"

    /*===============show guide===============*/
    const val IS_SHOW_GUIDE = "is_show_guide"

    /*===============show download dialog===============*/
    const val IS_SHOW_DOWNLOAD_DIALOG = "is_show_download_dialog"

    /*===============show clone new phone===============*/
    const val CLONE_NEW_PHONE = "clone_new_phone"

    /*===============whatsapp===============*/
    const val WHATSAPP_PREVIEW_MEDIA_INDEX = "whatsapp_preview_media_index"

    //TRANSFER_STATE
    const val TRANSFER_STATE_IDLE = 1
    const val TRANSFER_STATE_RECEIVING = 2
    const val TRANSFER_STATE_STOP = 3
    const val TRANSFER_STATE_INVALID = -1

    /*===============app===============*/
    var INTENT_KEY_ORI = "fromActivity_orientation"
    const val UI_MODE = "ui_mode"

    const val REQUEST_WIFI_AP = 101

    /**
     * Sorts newest-modified first; rows with equal DATE_MODIFIED fall back to the higher `_ID`
     * first, so their order stays the same between queries.
     */
    const val ORDER_COLUMN = MediaStore.MediaColumns.DATE_MODIFIED + " DESC, " + MediaStore.MediaColumns._ID + " DESC "

    /**
     * Six columns in a fixed order, so cursor code can read by position: 0 is `_ID` and 5 is
     * MIME_TYPE.
     */
    val NORMAL_PROJECTION: Array<String> = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE)

    // 类名常量
    const val CLAZZ_NAME_TransferActivity = "com.infinix.xshare.TransferActivity"
    const val CLAZZ_NAME_VideoActivity  = "com.infinix.xshare.VskitVideoActivity"
    const val CLAZZ_NAME_VskitVideoActivity  = "com.infinix.xshare.VskitVideoActivity"
    const val CLAZZ_NAME_MusicPlayerActivity  = "com.infinix.xshare.musicplayer.MusicPlayerActivity"
    const val CLAZZ_NAME_CloneIndexActivity  = "com.infinix.xshare.onekeyswitch.ui.CloneIndexActivity"
    const val CLAZZ_NAME_CloneConnectActivity  = "com.infinix.xshare.onekeyswitch.ui.CloneConnectActivity"
}
