/*
 * Routes tagged log messages from the networking code to Android logcat and, for the CLONE and
 * ASSISTANT types only, also to a text file on external storage. Every level shortcut (e, i, w, d,
 * vs, dt, ic, ea and the rest) ends in log(type, subType, msg, level, tr). That method prefixes
 * the subtype, writes to logcat under "XSLOG->" plus the type, and then asks
 * shouldForwardToHandler whether the line should also go to the file. Forwarded lines are wrapped
 * in a message with what 1001 and queued to a Handler on a dedicated HandlerThread, so file writes
 * happen one at a time and off the caller's thread. The file name and the append flag are static
 * state, set by the first write and kept for the rest of the process.
 */
package com.zenledex.business.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class WiFiLog{

    /**
     * The constructor starts this thread, and its looper backs handler, so every queued file write
     * runs here in send order.
     */
    public final HandlerThread    logThread;
    public final Handler          handler;

    /**
     * Built once at class load. The trailing separator lets writeLogToFile append the file name
     * directly, giving a path of the form external-storage/log/name.
     */
    public static final String logDirPath           = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "log"+File.separator;
    /**
     * Null until the first file write, which sets it to the current time in the format pattern
     * plus ".txt". Because it is static, every later line in the process goes to that one file.
     */
    public static       String currentFileName      = null;
    /**
     * Used for both the file name and the per-line timestamp, at one-second resolution.
     * SimpleDateFormat is not thread-safe, and here it is only used inside writeLogToFile, which
     * normally runs on the log thread.
     */
    public static final SimpleDateFormat format     = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Passed as the append flag to FileOutputStream. While it is false, a write truncates any
     * existing file of the same name; once it is true, later writes append.
     */
    public static boolean hasWrittenToFile = false;
    /**
     * Stored by the setters below; each setter also logs the new value under the WFLOG type, which
     * reaches logcat only.
     */
    public        long startCreateHotSpotTime;
    public        long startHotSpotConnectTime;
    public        long startSocketConnectTime;

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, normally by the first
     * getInstance call, and JVM class initialization makes that happen once.
     */
    public static class SingletonHolder {
        public static final WiFiLog INSTANCE = new WiFiLog();
        public static WiFiLog get() {
            return INSTANCE;
        }
    }

    public static WiFiLog getInstance(){
        return SingletonHolder.get();
    }

    public WiFiLog() {
        // The priority comes from TransferConst. start must run before getLooper, which waits
        // until the thread's looper exists.
        logThread = new HandlerThread("WiFiLog", TransferConst.PRIORITY_HANDLER_THREAD_LOG);
        logThread.start();
        handler = new Handler(logThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                        String log = (String) msg.obj;
                        writeLog(WiFiLog.this, log);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Logs a one-line snapshot of the Wi-Fi state, the active network's detailed state, the
     * connection info and the network info through ds. The line therefore lands under the SOCKET
     * type with tag as the subtype and never reaches the file. wifiStatus stays WIFI_STATE_UNKNOWN
     * and info stays null when no WifiManager is available, and a null active network gives a null
     * status. Any exception is printed and swallowed.
     */
    public static void printNetworkLog(Context context, String tag) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                NetworkInfo.DetailedState status = netInfo != null ? netInfo.getDetailedState()
                        : null;
                int wifiStatus = WifiManager.WIFI_STATE_UNKNOWN;
                WifiInfo info = null;
                if (wifiManager != null) {
                    wifiStatus = wifiManager.getWifiState();
                    info = wifiManager.getConnectionInfo();
                }
                WiFiLog.getInstance()
                        .ds(
                                tag,
                                "Start connect " + "wifiStatus(WIFI_STATE_DISABLING:0, " +
                                "WIFI_STATE_DISABLED:1, WIFI_STATE_ENABLING:2, WIFI_STATE_ENABLED" +
                                ":3, WIFI_STATE_UNKNOWN:4):" + wifiStatus + ", NetworkInfo" +
                                ".DetailedState:" + status + ", wifiInfo:" + info + ", " +
                                "networkInfo:" + netInfo);
            } else {
                WiFiLog.getInstance().ds(tag,
                        "Start connect connectivityManager is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the ASSISTANT and CLONE types pass. A SOCKET, TRANSFER or WFLOG line, for example,
     * reaches logcat but never the file.
     */
    public final boolean shouldForwardToHandler(String tag){
        return handler != null && ("ASSISTANT".equals(tag) || "CLONE".equals(tag));
    }

    /**
     * Tags the line with what 1001 so dispatchMessage recognizes it, then queues it. If
     * obtainMessage returns null, a hand-built message with the same code is used instead.
     */
    public final void enqueueMessage(String obj){
        if (handler != null){
            Message msg = handler.obtainMessage(1001);
            if (msg == null){
                msg = new Message();
                msg.what = 1001;
            }
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * Each call opens the file, writes one line of the form "timestamp==obj", then closes it, so
     * nothing stays open between lines. Missing directories and the file itself are created first,
     * and the path is echoed to logcat under XSLOG. Any exception is printed and that line is
     * lost.
     */
    public final void writeLogToFile(String obj){
        if (currentFileName == null) {
            long currentTime = System.currentTimeMillis();
            String timeString = format.format(new Date(currentTime));
            currentFileName = timeString + ".txt";
        }

        File logFile = new File(logDirPath + currentFileName);

        String logMsg = format.format(new Date(System.currentTimeMillis())) + "==" + obj;

        try {
            if (!logFile.exists()) {
                Log.e("XSLOG", "File Path:" + logFile.getAbsolutePath());
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
            }

            // Uses the platform default charset. Closing in finally releases the file even when
            // write or flush throws.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, hasWrittenToFile)));
            try {
                writer.write(logMsg);
                writer.newLine();
                writer.flush();
            } finally {
                writer.close();
            }
            // Set only after a successful write, so if the first write fails, the next attempt
            // truncates again.
            if (!hasWrittenToFile) {
                hasWrittenToFile = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public long getStartCreateHotSpotTime() {
        return startCreateHotSpotTime;
    }

    /**
     * w passes WFLOG as the subtype to wifiLog, so logcat shows tag XSLOG->WFLOG with the message
     * "WFLOG:setStartCreateHotSpotTime:value". The other two setters follow the same pattern.
     */
    public void setStartCreateHotSpotTime(long startCreateHotSpotTime) {
        this.startCreateHotSpotTime = startCreateHotSpotTime;
        w("WFLOG", "setStartCreateHotSpotTime:" + this.startCreateHotSpotTime);
    }

    public long getStartHotSpotConnectTime() {
        return startHotSpotConnectTime;
    }

    public void setStartHotSpotConnectTime(long startHotSpotConnectTime) {
        this.startHotSpotConnectTime = startHotSpotConnectTime;
        w("WFLOG", "setStartHotSpotConnectTime:" + this.startHotSpotConnectTime);
    }

    public long getStartSocketConnectTime() {
        return startSocketConnectTime;
    }

    public void setStartSocketConnectTime(long startSocketConnectTime) {
        this.startSocketConnectTime = startSocketConnectTime;
        w("WFLOG", "setStartSocketConnectTime:" + this.startSocketConnectTime);
    }



    /**
     * The e, i, w and d shortcuts treat their tag argument as the subtype of the WFLOG type, not
     * as the logcat tag.
     */
    public void e(String tag, String msg) {
        wifiLog(tag, msg, Log.ERROR);
    }

    public void e(String tag, String msg, Throwable tr) {
        wifiLog(tag, msg, Log.ERROR, tr);
    }

    public void i(String tag, String msg) {
        wifiLog(tag, msg, Log.INFO);
    }

    public void i(String tag, String msg, Throwable tr) {
        wifiLog(tag, msg, Log.INFO, tr);
    }

    public void w(String tag, String msg) {
        wifiLog(tag, msg, Log.WARN);
    }

    public void d(String tag, String msg) {
        wifiLog(tag, msg, Log.DEBUG);
    }

    public void d(String tag, String msg, Throwable tr) {
        wifiLog(tag, msg, Log.DEBUG, tr);
    }

    public void log(String type, String subType, String msg, int level) {
        log(type, subType, msg, level, null);
    }

    /**
     * Worked example: cloneLog("Net", "up", Log.INFO) logs "Net:up" under tag "XSLOG->CLONE".
     * Because CLONE is forwarded, it then queues "XSLOG->CLONE->Net:up", which the file stores as
     * "timestamp==XSLOG->CLONE->Net:up". A null or empty subType leaves msg unprefixed.
     */
    public void log(String type, String subType, String msg, int level, Throwable tr) {
        if (!TextUtils.isEmpty(subType))
            msg = subType + ":" + msg;

        String tag = "XSLOG->" + type;

        // Levels outside VERBOSE to ERROR, such as Log.ASSERT, skip logcat but are still forwarded
        // below when the type qualifies.
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, msg, tr);
                break;

            case Log.DEBUG:
                Log.d(tag, msg, tr);
                break;

            case Log.INFO:
                Log.i(tag, msg, tr);
                break;

            case Log.WARN:
                Log.w(tag, msg, tr);
                break;

            case Log.ERROR:
                Log.e(tag, msg, tr);
                break;

            default:
                break;
        }


        if (shouldForwardToHandler(type)){
            tag += "->";
            msg = tag + msg;

            enqueueMessage(msg);
        }
    }

    /**
     * This is the WFLOG channel. socketLog, transferLog, cloneLog and assistantLog below do the
     * same for their own types, but pass no throwable.
     */
    public void wifiLog(String subType, String msg, int level) {
        wifiLog(subType, msg, level, null);
    }

    public void wifiLog(String subType, String msg, int level, Throwable tr) {
        log("WFLOG", subType, msg, level, tr);
    }

    public void socketLog(String subType, String msg, int level) {
        log("SOCKET", subType, msg, level);
    }

    public void transferLog(String subType, String msg, int level) {
        log("TRANSFER", subType, msg, level);
    }

    public void cloneLog(String subType, String msg, int level) {
        log("CLONE", subType, msg, level);
    }

    public void assistantLog(String subType, String msg, int level) {
        log("ASSISTANT", subType, msg, level);
    }

    /**
     * These two-letter names read as level then type. The first letter v, d, i, w or e picks the
     * level; the second letter s, t, c or a picks SOCKET, TRANSFER, CLONE or ASSISTANT. The
     * one-argument forms pass a null subtype.
     */
    public void vs(String msg) {
        socketLog(null, msg, Log.VERBOSE);
    }

    public void vs(String subType, String msg) {
        socketLog(subType, msg, Log.VERBOSE);
    }

    public void ds(String msg) {
        ds(null, msg);
    }

    public void ds(String subType, String msg) {
        socketLog(subType, msg, Log.DEBUG);
    }

    public void is(String msg) {
        socketLog(null, msg, Log.INFO);
    }

    public void is(String subType, String msg) {
        socketLog(subType, msg, Log.INFO);
    }

    public void ws(String msg) {
        socketLog(null, msg, Log.WARN);
    }

    public void ws(String subType, String msg) {
        socketLog(subType, msg, Log.WARN);
    }

    public void es(String msg) {
        socketLog(null, msg, Log.ERROR);
    }

    public void es(String subType, String msg) {
        socketLog(subType, msg, Log.ERROR);
    }

    public void vt(String msg) {
        transferLog(null, msg, Log.VERBOSE);
    }

    public void vt(String subType, String msg) {
        transferLog(subType, msg, Log.VERBOSE);
    }

    public void dt(String msg) {
        dt(null, msg);
    }

    public void dt(String subType, String msg) {
        transferLog(subType, msg, Log.DEBUG);
    }

    public void it(String msg) {
        transferLog(null, msg, Log.INFO);
    }

    public void it(String subType, String msg) {
        transferLog(subType, msg, Log.INFO);
    }

    public void wt(String msg) {
        transferLog(null, msg, Log.WARN);
    }

    public void wt(String subType, String msg) {
        transferLog(subType, msg, Log.WARN);
    }

    public void et(String msg) {
        transferLog(null, msg, Log.ERROR);
    }

    public void et(String subType, String msg) {
        transferLog(subType, msg, Log.ERROR);
    }

    /**
     * Of all the families, only the c and a ones have their lines also reach the log file.
     */
    public void vc(String msg) {
        cloneLog(null, msg, Log.VERBOSE);
    }

    public void vc(String subType, String msg) {
        cloneLog(subType, msg, Log.VERBOSE);
    }

    public void dc(String msg) {
        dc(null, msg);
    }

    public void dc(String subType, String msg) {
        cloneLog(subType, msg, Log.DEBUG);
    }

    public void ic(String msg) {
        cloneLog(null, msg, Log.INFO);
    }

    public void ic(String subType, String msg) {
        cloneLog(subType, msg, Log.INFO);
    }

    public void wc(String msg) {
        cloneLog(null, msg, Log.WARN);
    }

    public void wc(String subType, String msg) {
        cloneLog(subType, msg, Log.WARN);
    }

    public void ec(String msg) {
        cloneLog(null, msg, Log.ERROR);
    }

    public void ec(String subType, String msg) {
        cloneLog(subType, msg, Log.ERROR);
    }

    public void va(String msg) {
        assistantLog(null, msg, Log.VERBOSE);
    }

    public void va(String subType, String msg) {
        assistantLog(subType, msg, Log.VERBOSE);
    }

    public void da(String msg) {
        da(null, msg);
    }

    public void da(String subType, String msg) {
        assistantLog(subType, msg, Log.DEBUG);
    }

    public void ia(String msg) {
        assistantLog(null, msg, Log.INFO);
    }

    public void ia(String subType, String msg) {
        assistantLog(subType, msg, Log.INFO);
    }

    public void wa(String msg) {
        assistantLog(null, msg, Log.WARN);
    }

    public void wa(String subType, String msg) {
        assistantLog(subType, msg, Log.WARN);
    }

    public void ea(String msg) {
        assistantLog(null, msg, Log.ERROR);
    }

    public void ea(String subType, String msg) {
        assistantLog(subType, msg, Log.ERROR);
    }

    /**
     * The handler calls this static bridge with the owning instance. It writes synchronously on
     * whichever thread invokes it.
     */
    public static void writeLog(WiFiLog logger, String obj) {
        logger.writeLogToFile(obj);
    }
}
