/*
 * Keeps the Wi-Fi radio in high-performance mode and the CPU awake while a connection is in use,
 * through one process-wide instance. acquire lazily creates a WifiLock and a partial WakeLock and
 * takes each one only if it is not already held. release drops whichever lock is held and nulls
 * it, so the next acquire creates fresh locks.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.WiFiLog;

public class WifiLockManager {
    public final String tag = WifiLockManager.class.getSimpleName();
    public final Context context;
    public WifiManager.WifiLock wifiLock;
    public PowerManager.WakeLock wakeLock;

    /**
     * Holder idiom: the instance is built on the first getInstance call, which needs
     * TransBaseApplication's application to be set already.
     */
    public static class InstanceHolder {
        public static final WifiLockManager INSTANCE = new WifiLockManager();
    }

    public static WifiLockManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public WifiLockManager() {
        context = TransBaseApplication.transBaseApplication.getApplicationContext();
    }

    @SuppressLint("InvalidWakeLockTag")
    public void acquire(){
        try {
            if (wifiLock == null){
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,"XS:Wifi-Connect");
            }
            if (wakeLock == null){
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "XS:Wifi-Connect");
            }
            // The isHeld checks stop repeated acquire calls from stacking counts on these
            // reference-counted locks, so a single release frees them.
            if (!wifiLock.isHeld()) {
                WiFiLog.getInstance().d(tag,"acquire wifi lock");
                wifiLock.acquire();
            }
            if (!wakeLock.isHeld()) {
                WiFiLog.getInstance().d(tag,"acquire wake lock");
                wakeLock.acquire();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A lock that exists but is not held is kept, not nulled.
     */
    public void release(){
        if (wifiLock!=null &&wifiLock.isHeld()){
            WiFiLog.getInstance().d(tag,"release wifi lock");

            wifiLock.release();
            wifiLock = null;
        }

        if (wakeLock!=null && wakeLock.isHeld()){
            WiFiLog.getInstance().d(tag,"release wake lock");
            wakeLock.release();
            wakeLock = null;
        }
    }
}
