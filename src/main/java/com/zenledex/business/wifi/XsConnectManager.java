/*
 * Joins a Wi-Fi network for a device. Each attempt removes any saved configuration for the quoted
 * SSID, adds a WPA-PSK configuration, enables it and asks WifiManager to reconnect. Attempts run
 * on a HandlerThread that initHandlerThread creates, so that call must come before addNetWork. A
 * failed attempt reposts itself after XsWifiConfig.TIME_DELAY until XsWifiConfig.MAX_TRY attempts
 * have run. The result goes to ConnectCallBack, and a successful network id is also stored through
 * TransBaseApplication.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.WiFiLog;

/**
 * Joins the sender's network through WifiManager (add a WPA2 configuration, enable it), on its own
 * thread, retrying up to XsWifiConfig.MAX_TRY times; userQuitConnect stops the retries.
 */
public class XsConnectManager {
    public static final String TAG = "XsConnectManager";

    /**
     * Set when the user leaves the receiver screen; cleared when a new join starts.
     */
    public static volatile boolean userQuitConnect = false;

    public final WifiManager mWifiManager;
    public HandlerThread mHandlerThread;
    public Handler mHandler;

    public XsConnectManager(WifiManager wifiManager) {
        this.mWifiManager = wifiManager;
    }

    /**
     * release() runs first and drops any earlier thread with its pending retries, so calling this
     * twice still leaves only one worker.
     */
    public void initHandlerThread() {
        release();
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void addNetWork(WifiDeviceBean deviceBean, ConnectCallBack connectCallBack) {
        // Needs initHandlerThread to have run, since mHandler is null before that and after
        // release(). The first attempt counts as 1.
        mHandler.post(() -> tryAddNetWork(deviceBean, connectCallBack, 1));
    }

    @SuppressLint("MissingPermission")
    public void tryAddNetWork(WifiDeviceBean deviceBean, ConnectCallBack connectCallBack, int tryCount) {
        String ssid = deviceBean.getWifiSSID();
        // The quit flag is read only at the start of each attempt, so an attempt already under way
        // still runs to its end.
        if (userQuitConnect) {
            connectCallBack.addNetFailed(ssid);
            return;
        }
        int netId = -1;
        try {
            // A configuration left from an earlier join would keep the old password.
            ConfigUtil.removeNetwork(mWifiManager, WifiUtils.quoteSsid(ssid));
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = WifiUtils.quoteSsid(ssid);
            config.preSharedKey = WifiUtils.quoteSsid(deviceBean.getPassword());
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            netId = mWifiManager.addNetwork(config);
            // A failed enableNetwork is handled like a failed addNetwork: netId goes back to -1 so
            // that the retry path below runs.
            if (netId != -1 && mWifiManager.enableNetwork(netId, true)) {
                mWifiManager.reconnect();
            } else {
                netId = -1;
            }
        } catch (Exception e) {
            WiFiLog.getInstance().e(TAG, "addNetWork Exception:" + e.getMessage());
        }
        WiFiLog.getInstance().d(TAG, "addNetWork " + ssid + " netId=" + netId + " try=" + tryCount);
        // mHandler is read once into a local because release() may null it meanwhile. A null
        // handler ends the chain with addNetFailed and no retry. If MAX_TRY were 3, attempts 1 and
        // 2 would repost and attempt 3 would report failure.
        Handler handler = mHandler;
        if (netId != -1) {
            TransBaseApplication.Companion.setNetworkId(netId);
            connectCallBack.addNetSucceed(netId);
        } else if (tryCount < XsWifiConfig.MAX_TRY && handler != null) {
            handler.postDelayed(() -> tryAddNetWork(deviceBean, connectCallBack, tryCount + 1), XsWifiConfig.TIME_DELAY);
        } else {
            connectCallBack.addNetFailed(ssid);
        }
    }

    public void release() {
        if (mHandler != null) {
            // Removing every callback cancels pending retries before the thread stops, and
            // quitSafely lets an attempt that is already running finish.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }
}
