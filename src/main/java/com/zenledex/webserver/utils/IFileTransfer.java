/*
 * Shared constants for a file-transfer protocol: message keywords and part separators, socket
 * ports, timeouts and buffer sizes, numbered protocol versions, boot, timeout and callback status
 * codes, file-type labels and paging sizes. Classes on both ends of a transfer can read these
 * fields so they build and parse messages with the same strings and compare the same numbers.
 */
package com.zenledex.webserver.utils;

public interface IFileTransfer {

    String AUTO_SEND_FLAG = "@ut0_53nd";
    String MESSAGE_PART_SPLIT = "?";
    /**
     * A bare "?" is a quantifier in a regular expression, so "a?b".split("?") throws a
     * PatternSyntaxException, while "a?b".split("[?]") returns ["a", "b"].
     */
    String MESSAGE_PART_SPLIT_REGEX = "[?]";//为了正则表达式兼容，加个[]
    String PROGRESS_PART_SPLIT = "&";
    String ABI_SPLIT = ",";
    String PREPARE = "prepare";
    String OK = "ok";
    String ABORT = "abort";
    String WRONG_ID = "wrong_id";
    String SEND = "startsend";
    String NO_AVATAR = "no_avatar";
    String SEND_AVATAR = "send_avatar";
    String MAX_CLIENTS = "max_clients";
    String X_HB = "xb_11";
    String VERSION = "version";
    String SENDER_CONNECTED_OTHER = "sender_connected_other";
    String CONTINUE_LAST_TIME_TASK= "continue_last_time_task";
    String REFRESH_DOWNLOAD_STATE= "refresh_download_state";
    /**
     * socket disconnect
     */
    String DISCONNECT_IND = "disconnect_ind";

    /**
     * cancel file transfer
     */
    String CANCEL_FILE_IND = "cancel_file_ind";

    String SERVER_CONFIGURE_IND = "server_configure_ind";
    String PROGRESS_UPDATE_IND = "progress_update_ind";
    String SEND_FILE_LIST_REQ = "send_file_list_req";
    String SEND_FILE_LIST_CNF = "send_file_list_cnf";
    String SEND_FOLDER_LIST_REQ = "send_folder_list_req";
    String SEND_FOLDER_LIST_CNF = "send_folder_list_cnf";
    String SEND_FOLDER_LIST_ADD_CNF = "send_folder_list_add_cnf";
    String RECOMMENDED_FILE_LIST_IND = "recommended_file_list_ind";
    String RECOMMENDED_FILE_REQ_IND = "recommended_file_req_ind";
    String WAIT_DATA = "wait_data";
    String RESEND_DATA = "resend_data";
    String RECONNECTED = "reconnected";
    String PAGING = "paging" ;
    int CLIENT_ALREADY_ON=3;

    int SOCKET_PORT = 8899;
    int SOCKET_NEW_PORT = 8898;
    /**
     * Evaluates to 10000.
     */
    int SOCKET_TIMEOUT = 1000 * 10;

    int MAX_CLIENTS_COUNT = 6;
    /**
     * 1024 * 64 is 65536 bytes, and the large variant below is 1024 * 512, or 524288 bytes.
     */
    int SEND_BUFFER_SIZE = 1024 * 64;
    int SEND_BUFFER_SIZE_LARGE = 1024 * 512;
    int RECEIVE_BUFFER_SIZE = 1024 * 64;

    /**
     * protocol versions, starting from 1
     */
    int VERSION_UNKNOWN = -1;
    /**
     * Version numbers rise by one for each feature level, so a peer's version can be tested
     * against a feature constant with a simple comparison.
     */
    int THE_FIRST_VERSION = 1;
    int BI_DIRECTION_TRANSMISSION_VERSION = 2;
    int SUPPORT_RECOMMENDATION_VERSION = 3;
    int SUPPORT_UPGRADE_VERSION = 4;
    int NOT_SUPPORT_FOLDER_VERSION = 5;
    int SUPPORT_FOLDER_TRANSFER_VERSION = 6;
    int SUPPORT_AUTO_TRANSFER_NEW_VERSION = 7;
    int SUPPORT_BREAKPOINT_CONTINUE_VERSION = 8;
    int SUPPORT_HEART_BEAT_VERSION = 9;
    int SUPPORT_TRANSFER_FAILED_STATE_VERSION = 10;
    int SUPPORT_CHECK_APPLICATION_ID_UPGRADE_VERSION = 11;
    int SUPPORT_DARK_MODE_AND_STANDALONE_SDK = 12;
    /**
     * CURRENT_SUPPORT_VERSION below aliases this highest value, so adding a newer version also
     * means pointing that alias at it.
     */
    int SUPPORT_INDEPENDENT_PROGRESS_AND_PAGING = 13;
    /**
     * the newest version
     */
    int CURRENT_SUPPORT_VERSION = SUPPORT_INDEPENDENT_PROGRESS_AND_PAGING;

    /**
     * boot state
     */
    int SUCCESS = 0;
    /**
     * Boot and timeout codes run from 0 to 7 with no value repeated, and 3 is taken by
     * CLIENT_ALREADY_ON, so one int can carry any of these results.
     */
    int WIFI_NOT_OPEN = 1;
    int CANT_GET_WIFI_INFO = 2;
    int SERVER_ALREADY_ON = 4;

    /**
     * time out
     */
    int CONNECT_SOCKET_TIME_OUT = 5;
    int OPEN_SOCKET_TIME_OUT = 6;
    int NO_FILE = 7;

    /**
     * callback state
     */
    int CALLBACK_START = 10;
    /**
     * The callback codes 10 to 13 sit above the boot and timeout codes, so they stay distinct from
     * them.
     */
    int CALLBACK_PROGRESS = 11;
    int CALLBACK_END = 12;
    int CALLBACK_ERROR = 13;

    /**
     * file type
     */
    String APKS_TYPE = ".apks";
    String FOLDER = "folder";
    String APK_TYPE = ".apk";
    String APP = "apps";//app
    String VIDEO = "videos";
    String AUDIO = "audios";
    String IMAGE = "images";
    String FILE = "files";
    /**
     * app bundle
     */
    String APP_BUNDLE_BASE = "base.apk";
    String APP_BUNDLE_TYPE = ".xab";
    /**
     * folder transfer separator
     **/
    String FOLDER_SEPARATOR = "$";

    /**
     * clear the carriage return \r\n sent by the old mobile client
     */
    String CR_NL = "\r\n"; //去除旧手机发送的回车

    /**
     * Paging
     */
    int PAGE_COUNT = 20;
    int PAGE_CHILD_COUNT = 500;
}
