/*
 * Calls WifiManager and WifiConfiguration members through reflection, looking each one up by name
 * and signature at call time. This covers hotspot control, the connect and forget calls taking an
 * ActionListener, AP configuration, network matching and the numAssociation field. Every wrapper
 * catches its failures and returns a fallback instead: null for configurations, false for
 * booleans, -1 for numAssociation, and nothing for the void calls. setWifiApEnabled without a
 * configuration first reads the current one through getWifiApConfiguration and passes it on.
 */
package com.zenledex.business.utils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WifiManagerHelper {
    /**
     * Loads the class by name on every call. Callers apply getDeclaredMethod to it, which finds
     * only members declared on WifiManager itself, not inherited ones.
     */
    public static Class getWifiManager() throws ClassNotFoundException {
        return Class.forName("android.net.wifi.WifiManager");
    }

    /**
     * Invokes connect(int, ActionListener) with a null listener, so the outcome of the attempt is
     * not reported back. Lookup and invoke failures are logged and printed.
     */
    public static void connect(WifiManager wifiManager, int networkId) {
        try {
            Class clazz = getWifiManager();
            Class actionListenerClazz = Class.forName("android.net.wifi.WifiManager$ActionListener");
            Method method = clazz.getDeclaredMethod("connect", int.class, actionListenerClazz);
            method.invoke(wifiManager, networkId, null);
        } catch (Exception e) {
            Log.e("WifiManagerHelper", "Exception when connect:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Catches Throwable rather than only Exception, so errors raised by the lookup or the call
     * also yield null.
     */
    public static WifiConfiguration getWifiApConfiguration(WifiManager wifiManager) {
        try {
            Class clazz = getWifiManager();
            Method method = clazz.getDeclaredMethod("getWifiApConfiguration");
            return (WifiConfiguration) (method.invoke(wifiManager));
        } catch (Throwable tr) {
            Log.e("WifiManagerHelper", "Exception when getWifiApConfiguration:" + tr.getMessage());
            tr.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the invoked method's boolean, or false when the method is missing or throws; the
     * exception is logged without a stack trace.
     */
    public static boolean setWifiApConfiguration(WifiManager wifiManager, WifiConfiguration wifiConfig) {
        try {
            Class clazz = getWifiManager();
            Method method = clazz.getDeclaredMethod("setWifiApConfiguration", WifiConfiguration.class);
            return (boolean)method.invoke(wifiManager, wifiConfig);
        } catch (Exception e) {
            Log.e("WifiManagerHelper", "Exception when setWifiApConfiguration:" + e.getMessage());
            return false;
        }
    }

    /**
     * Example: if the configuration lookup fails, getWifiApConfiguration returns null, and that
     * null is passed as the configuration to the three-argument form.
     */
    public static boolean setWifiApEnabled(WifiManager wifiManager, boolean enabled) {
        return setWifiApEnabled(wifiManager, getWifiApConfiguration(wifiManager), enabled);
    }

    public static boolean setWifiApEnabled(WifiManager wifiManager, WifiConfiguration wifiConfig, boolean enabled) {
        try {
            Class clazz = getWifiManager();
            Method method = clazz.getDeclaredMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (boolean)method.invoke(wifiManager, wifiConfig, enabled);
        } catch (Exception e) {
            Log.e("WifiManagerHelper", "Exception when setWifiApEnabled:" + e.getMessage());
            return false;
        }
    }

    /**
     * A false result covers both a disabled hotspot and a failed lookup or call.
     */
    public static boolean isWifiApEnabled(WifiManager wifiManager) {
        try {
            Class clazz = getWifiManager();
            Method method = clazz.getDeclaredMethod("isWifiApEnabled");
            return (boolean)method.invoke(wifiManager);
        } catch (Exception e) {
            Log.e("WifiManagerHelper", "Exception when isWifiApEnabled:" + e.getMessage());
            return false;
        }
    }

    public static final String WIFI_AP_STATE_CHANGED_ACTION =
            "android.net.wifi.WIFI_AP_STATE_CHANGED";

    public static final String EXTRA_WIFI_AP_STATE = "wifi_state";

    public static final int WIFI_AP_STATE_DISABLED = 11;

    public static final int WIFI_AP_STATE_ENABLED = 13;

    public static final int WPA2_PSK = 4;

    /**
     * Unlike the other wrappers, this one uses getMethod, which finds public members, including
     * inherited ones, on the runtime class. It always passes true. Only the four listed exception
     * types are caught, so others, such as a ClassCastException from the cast, reach the caller.
     */
    public static void openWifiHotspot(WifiManager wifiManager) {
        try {
            Method wifiApConfiguration = wifiManager.getClass().getMethod("getWifiApConfiguration");
            wifiApConfiguration.setAccessible(true);
            WifiConfiguration config = (WifiConfiguration) wifiApConfiguration.invoke(wifiManager);
            wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE).invoke(wifiManager, config, true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when loading the class, finding the field or reading it throws, including for a
     * null wiconfig.
     */
    public static int getNumAssociation(WifiConfiguration wiconfig){
        int value = -1;
        try {
            Class clazz = Class.forName("android.net.wifi.WifiConfiguration");
            Field field = clazz.getDeclaredField("numAssociation");
            value = field.getInt(wiconfig);
        } catch (Exception e) {
            Log.e("WifiManagerHelper", "Exception when getNumAssociation:" + e.getMessage());
        }
        return value;
    }

    /**
     * Failures are only logged, so the caller cannot tell whether the value was written.
     */
    public static void setNumAssociation(WifiConfiguration wiconfig, int numAssociation){
        try {
            Class clazz = Class.forName("android.net.wifi.WifiConfiguration");
            Field field = clazz.getDeclaredField("numAssociation");
            field.setInt(wiconfig, numAssociation);
        } catch (Exception e) {
            Log.e("WifiManagerHelper", "Exception when setNumAssociation:" + e.getMessage());
        }
    }

    /**
     * Returns null when any step throws, and also when the invoked method itself returns null.
     */
    public static WifiConfiguration getMatchingWifiConfig(WifiManager wifiManager, ScanResult scanResult) {
        try {
            Class clazz = getWifiManager();
            Method method = clazz.getDeclaredMethod("getMatchingWifiConfig", ScanResult.class);
            return (WifiConfiguration) (method.invoke(wifiManager, scanResult));
        } catch (Throwable tr) {
            Log.e("WifiManagerHelper", "Exception when getMatchingWifiConfig:" + tr.getMessage());
            tr.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern as connect, but for forget(int, ActionListener). setAccessible lets a
     * non-public declared method still be invoked.
     */
    public static void forgetNetwork(WifiManager wifiManager, int netId) {
        try {
            Method forgetNetworkMethod = wifiManager.getClass().getDeclaredMethod("forget", int.class, Class.forName("android.net.wifi.WifiManager$ActionListener"));
            forgetNetworkMethod.setAccessible(true);
            forgetNetworkMethod.invoke(wifiManager, netId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the API directly. Any Exception is swallowed without logging and reported as false.
     */
    public static boolean is5GHzBandSupported(WifiManager wifiManager) {
        boolean ret = false;
        try {
            ret = wifiManager.is5GHzBandSupported();
        } catch (Exception e) {
        }
        return ret;
    }
}
