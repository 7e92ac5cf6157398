/*
 * Shared constants: HTTP and socket timeouts in milliseconds, heartbeat and file counts, thread
 * priority values, and thread-count limits. Interface fields are implicitly public static final,
 * so the values derived from the runtime, such as the processor count, are computed once, when the
 * interface is first initialized.
 */
package com.zenledex.business.utils;

public interface TransferConst {

    /**
     * Captured once at initialization, so later changes in the processors available to the JVM are
     * not reflected here or in values derived from it.
     */
    int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    // Http
    long CLIENT_HTTP_CONN_TIMEOUT = 30 * 1000L; // 30s
    /**
     * The L suffix makes the multiplication happen in long arithmetic, giving 30000 milliseconds
     * as a long.
     */
    long CLIENT_HTTP_READ_TIMEOUT = 30 * 1000L; // 30s
    long CLIENT_HTTP_WRITE_TIMEOUT = 30 * 1000L; // 30s

    // Socket
    int SERVER_SOCKET_NO_MESSAGE_TIMEOUT = 30 * 1000; // 30 seconds
    /**
     * Socket values are plain int milliseconds, unlike the long HTTP timeouts above.
     */
    int SOCKET_CONN_TIMEOUT = 20 * 1000; // 20 seconds
    int SOCKET_RECONN_DELAY = 5 * 1000; // 5 seconds
    int SOCKET_HEART_TIMEOUT = 20 * 1000; // 20 seconds
    int SOCKET_HEART_FREQUENCY = 4 * 1000; // 4 seconds
    int SOCKET_HEART_ACK_COUNT = 5;
    int SOCKET_HEART_COUNT = 5;
    int MAX_TRANS_FILE_COUNT = 1024;

    // Priority
    int PRIORITY_ASY = 5;
    int PRIORITY_SOCKET = 5;
    int PRIORITY_BG_THREAD = 5;
    int PRIORITY_CPU_CALC = 5;
    int PRIORITY_IO_COMMON = 5;
    int PRIORITY_ROOM = 5;
    int PRIORITY_TRANSFER_TASK_SEND = 5;
    int PRIORITY_TRANSFER_TASK_RECEIVE = 5;
    int PRIORITY_TRANSFER_DOWNLOAD = 5;
    int PRIORITY_TRANSFER_SERVER = 5;
    int PRIORITY_TRANSFER_ASY = 5;
    int PRIORITY_TRANSFER_SEND_FILE = 5;
    int PRIORITY_TRANSFER_SCAN_CLIENT = 5;
    int PRIORITY_TRANSFER_RESULT_CLEAN = 5;
    int PRIORITY_BARCODE_BITMAP_DECODE = 5;
    int PRIORITY_TRANSFER_CONNECT = 5;
    int PRIORITY_CONNECT_CHECK = 5;
    int PRIORITY_HEART_BEAT = 5;
    int PRIORITY_SNIFF_DOWNLOAD = 5;
    int PRIORITY_SNIFF_GLIDE = 3;
    int PRIORITY_GLIDE_COMMON = 3;
    int PRIORITY_FIRE_BASE = 3;
    int PRIORITY_SNIFF_ASY = 4;

    // HandlerThread Priority
    int PRIORITY_HANDLER_THREAD_TRANSFER_PROGRESS = android.os.Process.THREAD_PRIORITY_DEFAULT;
    /**
     * These use Android's thread priority scale, where THREAD_PRIORITY_DEFAULT is 0 and lower
     * numbers mean higher priority.
     */
    int PRIORITY_HANDLER_THREAD_PROGRESS_CALC = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_SERVICE_SEND = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_SERVICE_RECEIVE = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_CAMERA_SCAN = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_CAMERA_GRAY = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_HOTSPOT = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_HOTSPOT_CONN = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_SNIFF_DOWNLOAD = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_BLE = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_FILE = android.os.Process.THREAD_PRIORITY_DEFAULT;
    int PRIORITY_HANDLER_THREAD_SNIFF = android.os.Process.THREAD_PRIORITY_DEFAULT;
    /**
     * A raw Android thread priority, one step above THREAD_PRIORITY_DEFAULT (0). WiFiLog's
     * HandlerThread runs at it.
     */
    int PRIORITY_HANDLER_THREAD_LOG = -1;

    long MAX_TRANS_SPEED_M = 200L;

    /**
     * Half the processors, capped at 4 and floored at 1: 8 CPUs give min(4, 4) = 4, 6 give 3, and
     * 1 gives 1 / 2 = 0, which max raises to 1.
     */
    int MAX_DOWNLOAD_THREAD_COUNT = Math.max(Math.min(4, CPU_COUNT / 2), 1);
    /**
     * Fixed at 4, unlike the download thread count above, which scales with the processor count.
     */
    int MAX_DOWNLOAD_CONSUME_THREAD_COUNT = 4;

    int MAX_PROGRESS_UPDATE_THRESHOLD = 1000;
}
