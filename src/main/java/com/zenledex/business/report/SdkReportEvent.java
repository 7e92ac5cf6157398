/*
 * Names of the report events the SDK emits, one string constant per event. They are grouped by
 * flow: permissions, QR code, speed mode, sender actions, scanning, password entry, connecting,
 * the portal, exit, and transfer results and speed.
 */
package com.zenledex.business.report;

public final class SdkReportEvent {
    /**
     * Shared instance that gives callers an object reference to reach the class through; the
     * constants are static, so it holds no state.
     */
    public static final SdkReportEvent INSTANCE= new SdkReportEvent();
    /**
     * Every event value in this class is lowercase snake case starting with sdk_.
     * SdkReportKey.SDK_PERM_SHOW holds this same string.
     */
    public static final String SDK_PREM_SHOW = "sdk_perm_show";

    public static final String SDK_PREM_CLICK = "sdk_perm_click";

    public static final String SDK_PREM_COMPLETED = "sdk_perm_completed";

    public static final String SDK_QR_CODE_SHOW = "sdk_qr_code_show";

    public static final String SDK_QR_CODE_STAY = "sdk_qr_code_stay";

    public static final String SDK_SPEED_MODE_SWITCH = "sdk_speed_mode_switch";

    public static final String SDK_SENDER_SHARE_CLICK = "sdk_sender_share_click";

    public static final String SDK_SENDER_HELP_CLICK = "sdk_sender_help_click";

    public static final String SDK_SCAN_SHOW = "sdk_scan_show";

    public static final String SDK_SCAN_RESULT = "sdk_scan_result";

    public static final String SDK_HEAD_CLICK = "sdk_head_click";

    public static final String SDK_RECEIVE_PASSWORD_CLICK = "sdk_receive_password_click";

    public static final String SDK_PASSWORD_INPUT_SHOW = "sdk_password_input_show";

    public static final String SDK_PASSWORD_INPUT_DONE = "sdk_password_input_done";

    public static final String SDK_PASSWORD_TIMEOUT_SHOW = "sdk_password_timeout_show";

    public static final String SDK_CONNECTING_SHOW = "sdk_connecting_show";

    public static final String SDK_CONNECT_RESULT= "sdk_connect_result";

    public static final String SDK_PORTAL_SHOW = "sdk_portal_show";

    public static final String SDK_RESEND_CLICK = "sdk_resend_click";

    public static final String SDK_PORTAL_CREATE = "sdk_portal_create";

    public static final String SDK_PORTAL_QUIT= "sdk_portal_quit";

    public static final String SDK_EXIT_RESULT = "sdk_exit_result";

    /**
     * Files and whole tasks have separate result events, first for sending and then for receiving.
     */
    public static final String SDK_FILE_SEND_RESULT = "sdk_file_send_result";

    public static final String SDK_TASK_SEND_RESULT = "sdk_task_send_result";

    public static final String SDK_FILE_RECEIVE_RESULT = "sdk_file_receive_result";

    public static final String SDK_TASK_RECEIVE_RESULT = "sdk_task_receive_result";

    public static final String SDK_TRANSFER_SPEED = "sdk_transfer_speed";
}
