/*
 * Process-wide entry point for joining a peer's network, given its SSID and passphrase. When the
 * app lacks the pre-Q or privileged exemption, connect picks one of two strategies. An SSID that
 * starts with "DIRECT-" on a P2P-capable device goes through DirectConnect, and any other SSID
 * goes through ApConnectQ's network-specifier request. Both strategies run on a shared
 * HandlerThread and report through a ConnectionListener, which wraps the caller's Listener and
 * turns RESULT_CONNECT_FAIL into a specifier retry. A high-performance WifiLock is held once a
 * strategy starts, and close tears everything down and clears the singleton.
 */
package com.zenledex.business.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.WiFiLog;

import java.net.InetAddress;

public class WifiConnection {
    public static final int CONNECTION_NULL = 0;
    public static final int CONNECTION_DIRECT = 1;
    public static final int CONNECTION_AP = 2;
    public static final int CONNECTION_AP_Q = 3;

    public final String tag = WifiConnection.class.getSimpleName();
    public static volatile WifiConnection instance;
    public WifiManager.WifiLock wifiLock;
    public final Context appContext;
    public final boolean isTargetSdkLessThanQOrPrivileged;
    public DirectConnect directConnect;
    public ApConnectQ apConnectQ;

    /**
     * Double-checked locking over the volatile instance. Because close() sets instance back to
     * null, the next call builds a fresh object with whatever context is passed then.
     */
    public static WifiConnection getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiConnection.class) {
                if (instance == null) {
                    instance = new WifiConnection(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps only the application context, so the long-lived singleton does not hold on to an
     * Activity; the exemption flag is computed once, here.
     */
    public WifiConnection(Context context) {
        appContext = context.getApplicationContext();
        isTargetSdkLessThanQOrPrivileged = WifiUtils.isTargetSdkLessThanQOrPrivileged(context);
    }

    public HandlerThread handlerThread;

    public static String getTag(WifiConnection connection) {
        return connection.tag;
    }

    /**
     * Returns empty when no DirectConnect exists, as on the specifier path or after close;
     * isP2pConnect depends on that empty result.
     */
    public String getTargetIp() {
        if (directConnect != null) {
            return directConnect.getIp();
        }
        return "";
    }

    public boolean isP2pConnect() {
        return !TextUtils.isEmpty(getTargetIp());
    }

    public String getTargetMac() {
        if (directConnect != null) {
            return directConnect.getMac();
        }
        return "";
    }

    /**
     * Stops both strategies but, unlike close, keeps the objects, the handler thread, the listener
     * and the lock.
     */
    public void stop() {
        if (directConnect!=null){
            directConnect.stop();
        }
        if (apConnectQ!=null){
            apConnectQ.stop();
        }
    }

    /**
     * The order matters: the caller's Listener is detached first, so callbacks fired during
     * teardown are not delivered. Any exception skips the remaining steps, including the reset of
     * instance.
     */
    public void close() {
        try {
            if (listener != null) {
                listener.setListener(null);
                listener = null;
            }
            if (null != handlerThread) {
                handlerThread.quitSafely();
                handlerThread = null;
            }
            if (null != directConnect) {
                directConnect.close();
                directConnect = null;
            }
            if (apConnectQ != null) {
                apConnectQ.close();
                apConnectQ = null;
            }

            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
                wifiLock = null;
            }
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String ssid;
    public String password;

    /**
     * Returns true only when a strategy was started. An empty or null SSID, or an app with the
     * pre-Q or privileged exemption, returns false and takes no lock. The caller's Listener
     * replaces any earlier one on the reused ConnectionListener.
     */
    public boolean connect(String ssid, String pass, Listener listener) {
        this.ssid = ssid;
        this.password = pass;
        boolean isP2P = isP2pNetwork();
        WiFiLog.getInstance().d(tag,
                "connect ssid:" + ssid + ", pass:" + (TextUtils.isEmpty(pass) ? "" : "******")
                        + ", isTargetSdkLessThanQOrPrivileged:" + isTargetSdkLessThanQOrPrivileged
                        + ", isP2p:" + isP2P
                        + ", Thread ID:" + Thread.currentThread().getId());

        // Created once and reused by both strategies for their callbacks; it is quit only in
        // close.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("connection");
            handlerThread.start();
        }

        if (this.listener == null) {
            this.listener = new ConnectionListener();
        }
        this.listener.setListener(listener);
        boolean isSucceedExecute = false;
        if (!TextUtils.isEmpty(this.ssid)) {
            // Here the exemption is checked again with TransBaseApplication's application
            // instance, not the cached flag.
            if (isP2P && !WifiUtils.isTargetSdkLessThanQOrPrivileged(
                    TransBaseApplication.transBaseApplication)) {
                WiFiLog.getInstance().d(tag, "connect DirectConnect");
                // P2P group on Q+ without privileges: join it through Wi-Fi Direct
                if (directConnect == null) {
                    directConnect = new DirectConnect(appContext, handlerThread.getLooper());
                }
                ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Clears any process-wide network binding before Wi-Fi Direct, using the API
                    // that matches the platform level.
                    connectivityManager.bindProcessToNetwork(null);
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(null);
                }

                this.listener.onStateChanged(CONNECTION_DIRECT);
                directConnect.start(this.ssid, this.password, this.listener);

                isSucceedExecute = true;
            } else if ((!isTargetSdkLessThanQOrPrivileged)) {
                WiFiLog.getInstance().d(tag, "connect tryConnectWithSpecifier");
                tryConnectWithSpecifier();
                isSucceedExecute = true;
            }
        }

        if (isSucceedExecute) {
            WiFiLog.getInstance().d("ConnectManager", "connect createWifiLock");
            WifiManager wifiManager = (WifiManager) appContext.getSystemService(
                    Context.WIFI_SERVICE);
            // A lock still held from an earlier connect is released before its reference is
            // replaced, so acquisitions do not pile up.
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                    "XshareWifiLock");
            wifiLock.acquire();
            WiFiLog.getInstance().d("ConnectManager", "接收方****************had connect wifi suc**********************");
        }
        return isSucceedExecute;
    }

    /**
     * Needs a prior connect, since it uses listener and handlerThread. The DirectConnect is closed
     * but stays referenced, while ApConnectQ is created once and reused.
     */
    public final void tryConnectWithSpecifier() {
        if (directConnect != null) {
            directConnect.close();
        }
        if (apConnectQ == null) {
            apConnectQ = new ApConnectQ(appContext);
        }
        listener.onStateChanged(CONNECTION_AP_Q);
        apConnectQ.connect(ssid, password, handlerThread.getLooper(), listener);
    }

    /**
     * True only for a non-null SSID starting with "DIRECT-" on hardware that reports P2P support;
     * for example "DIRECT-ab-Phone" qualifies and "Home" does not.
     */
    public final boolean isP2pNetwork() {
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (!TextUtils.isEmpty(ssid)) {
            WiFiLog.getInstance().d(tag, "start with DIRECT:"
                    + ssid.startsWith("DIRECT-") + ",  isP2PSupport:" + wifiManager.isP2pSupported());
        } else {
            WiFiLog.getInstance().d(tag, "isP2p mSSid:" + ssid);
        }
        return ssid != null && ssid.startsWith("DIRECT-") && wifiManager.isP2pSupported();
    }

    public static void retryConnect(WifiConnection c) {
        c.tryConnectWithSpecifier();
    }

    public ConnectionListener listener;

    public interface Listener {
        void onStart();

        void onFail(int error);

        void onSuccess(InetAddress address);
    }

    /**
     * Sits between the strategies and the caller: it logs each event under the owner's tag, then
     * forwards it unless a failure is retried.
     */
    public class ConnectionListener implements Listener {

        public final WifiConnection owner;
        public Listener listener;

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public void onStateChanged(int state) {

        }

        @Override
        public void onStart() {
            WiFiLog.getInstance().d(getTag(owner), "onStart");
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onFail(int error) {
            WiFiLog.getInstance().d(getTag(owner), "onFail reason:" + error);
            // this failure falls back to connecting with a network specifier
            if (error == XsWifiConfig.RESULT_CONNECT_FAIL) {
                // The caller gets no onFail for this failure; it only hears the outcome of the
                // retried attempt.
                retryConnect(owner);
            } else {
                if (listener != null) {
                    listener.onFail(error);
                }
            }
        }

        @Override
        public void onSuccess(InetAddress address) {
            // An exception thrown by the caller's onSuccess is caught and printed, not passed back
            // into the strategy.
            try {
                WiFiLog.getInstance().d(WifiConnection.getTag(owner),
                        "onSuccess " + address);
                if (listener != null) {
                    listener.onSuccess(address);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds owner to the enclosing WifiConnection, whose tag and retry path the callbacks use.
         */
        public ConnectionListener() {
            this.owner = WifiConnection.this;
        }
    }
}
