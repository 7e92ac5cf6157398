/*
 * Starts a Wi-Fi Direct group with this device as owner, and the framework path it takes depends
 * on the platform level. On Android Q and later, createGroup builds a WifiP2pConfig with a freshly
 * generated passphrase and a 2.4 GHz or 5 GHz band. It records that band choice on XSWiFiManager
 * and hands the config to WifiP2pManager. On earlier levels it can only steer the channel through
 * ConfigUtil, and only when the radio reports 5 GHz support, before asking the framework for a
 * default group. Results arrive asynchronously through the caller's ActionListener.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import com.zenledex.business.utils.WiFiLog;
import com.zenledex.business.utils.WifiManagerHelper;

import java.security.SecureRandom;

public class HotSpotUtil {
    public static final String TAG = "HotSpotUtil";

    /**
     * Builds a passphrase of the requested length from lowercase hex digits drawn with
     * SecureRandom, so a length of 8 gives something like "3fa09c1e".
     */
    private static String randomPassphrase(int length) {
        final char[] hex = "0123456789abcdef".toCharArray();
        SecureRandom random = new SecureRandom();
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = hex[random.nextInt(hex.length)];
        }
        return new String(out);
    }

    /**
     * Defaults to the 2.4 GHz band; retry is passed along but the other overload only writes it to
     * the log.
     */
    @SuppressLint("NewApi")
    public static void createGroup(Context context, WifiP2pManager.Channel channel, int retry,
            WifiP2pManager.ActionListener listener) {
        createGroup(context,channel,retry,listener,false);
    }

    @SuppressLint("MissingPermission")
    public static void createGroup(Context context, WifiP2pManager.Channel channel, int retry,
            WifiP2pManager.ActionListener listener, boolean isUse5G) {
        WifiP2pManager manager = (WifiP2pManager) context.getSystemService(
                Context.WIFI_P2P_SERVICE);
        WiFiLog.getInstance().d(TAG, "createGroup retry:" + retry
                + ", isUse5G:" + isUse5G);
        // The createGroup overload that takes a config, and setGroupOperatingBand, exist only from
        // Q, which is why the code splits here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String cSSID = "";
            WiFiLog.getInstance().e(TAG,
                    "DIRECT WIFI SSID:" + cSSID);
            String cPWD;
            try {
                // If generation throws, a fixed passphrase is used instead so that group creation
                // still goes ahead.
                cPWD = randomPassphrase(8);
            } catch (Exception e) {
                cPWD = "XSHARE";
                e.printStackTrace();
            }
            WiFiLog.getInstance().e(TAG,
                    "DIRECT WIFI PWD:******");
            WifiP2pConfig.Builder configBuilder = new WifiP2pConfig.Builder()
                    .setNetworkName(cSSID)
                    .setPassphrase(cPWD);
            if (isUse5G){
                configBuilder.setGroupOperatingBand(WifiP2pConfig.GROUP_OWNER_BAND_5GHZ);
            }else{
                configBuilder.setGroupOperatingBand(WifiP2pConfig.GROUP_OWNER_BAND_2GHZ);
            }

            XSWiFiManager.getInstance().setCurrentWifiModule(isUse5G);
            manager.createGroup(channel, configBuilder.build(), listener);
        } else {
            // Below Q, channel control goes through ConfigUtil; it is skipped when 5 GHz is
            // unsupported or the channel is null, which leaves the framework's default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                boolean is5GSupport = WifiManagerHelper.is5GHzBandSupported(
                        XSWiFiManager.getInstance().getWifiManager());
                WiFiLog.getInstance().d(TAG, "is5GHzSupport = " + is5GSupport);
                if (is5GSupport) {
                    if (channel != null) {
                        ConfigUtil.setWifiP2pChannel(manager, channel, isUse5G);
                    }
                }
            }

            manager.createGroup(channel, listener);
        }
    }
}
