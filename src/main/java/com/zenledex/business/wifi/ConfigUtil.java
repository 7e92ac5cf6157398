/*
 * Static helpers for the legacy WifiConfiguration API. They read and write the hidden
 * numAssociation and numNoInternetAccessReports fields by reflection, and map scan capability
 * strings to the SECURITY_ labels. They also fill a configuration's key-management, protocol and
 * cipher sets for one of those labels, find or remove saved networks by exact SSID, and pick a
 * Wi-Fi P2P operating channel through a hidden WifiP2pManager method. Reflection failures are
 * logged and swallowed, so callers get a default result instead of an exception.
 * updateNumAssociation combines the field helpers and hands the changed configuration to
 * WifiManager.updateNetwork.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;

import com.zenledex.business.utils.WiFiLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@SuppressLint("MissingPermission")
public final class ConfigUtil {

    public static final String TAG = "ConfigUtil";
    /**
     * Labels that getSecurity searches for as substrings of a capabilities string, and that
     * setupSecurity switches on.
     */
    public static final String SECURITY_NONE = "OPEN";
    public static final String SECURITY_WEP = "WEP";
    public static final String SECURITY_PSK = "PSK";
    public static final String SECURITY_WPA = "WPA";
    public static final String SECURITY_EAP = "EAP";
    public static final String SECURITY_OTHER = "OTHER";
    /**
     * The 2.4 GHz channels 1, 6 and 11, from which setWifiP2pChannel picks when 5 GHz is not
     * requested.
     */
    public static final int[] NON_OVERLAPPING_CHANNELS = {1, 6, 11};



    /**
     * Raises the configuration's numAssociation to the highest count among saved networks: saved
     * counts 3, 7 and 0 give 7. A network whose count cannot be read counts as 0. A null list or a
     * missing field is logged and leaves the configuration unchanged.
     */
    public static void setNumAssociation(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        try {
            List<WifiConfiguration> ls = wifiManager.getConfiguredNetworks();
            int max = 0;
            for (WifiConfiguration v : ls) {
                int cur = getNumAssociation(v);
                if (cur > max) {
                    max = cur;
                }
            }
            Field field = wifiConfiguration.getClass().getDeclaredField("numAssociation");
            field.setAccessible(true);
            field.setInt(wifiConfiguration, max);
            WiFiLog.getInstance().d(TAG, "update numAssociation to " + max);
        } catch (Exception e) {
            WiFiLog.getInstance().d(TAG, "setNumAssociation ", e);
        }
    }

    /**
     * Any reflection failure returns 0, so a missing field and a real count of zero look the same
     * to callers.
     */
    public static int getNumAssociation(WifiConfiguration wifiConfiguration) {
        try {
            Field field = wifiConfiguration.getClass().getDeclaredField("numAssociation");
            return field.getInt(wifiConfiguration);
        } catch (Exception e) {
            WiFiLog.getInstance().d(TAG, "getNumAssociation", e);
        }
        return 0;
    }

    public static void setNoInternetAccessReports(WifiConfiguration wifiConfiguration) {
        try {
            Field field = wifiConfiguration.getClass().getDeclaredField("numNoInternetAccessReports");
            field.setAccessible(true);
            field.setInt(wifiConfiguration, 1);
            WiFiLog.getInstance().d(TAG, "setNoInternetAccessReports to 1");
        } catch (Exception e) {
            WiFiLog.getInstance().d(TAG, "setNumAssociation ", e);
        }
    }

    /**
     * Checks run in a fixed order and the first hit wins. [WEP][ESS] gives WEP, and anything
     * containing PSK or WPA gives PSK, so EAP is returned only when neither appears. Null or empty
     * input gives OPEN.
     */
    public static String getSecurity(String capabilities) {
        String security = SECURITY_NONE;
        if (!TextUtils.isEmpty(capabilities)) {
            if (capabilities.contains(SECURITY_WEP)) {
                security = SECURITY_WEP;
            } else if (capabilities.contains(SECURITY_PSK) || capabilities.contains(SECURITY_WPA)) {
                security = SECURITY_PSK;
            } else if (capabilities.contains(SECURITY_EAP)) {
                security = SECURITY_EAP;
            } else if (capabilities.contains(SECURITY_OTHER)) {
                security = SECURITY_OTHER;
            }
        }
        WiFiLog.getInstance().d(TAG, "Got security via ScanResult " + security);
        return security;
    }

    /**
     * Leaves the listening channel at 0 and sets the operating channel to 0 for 5 GHz, or
     * otherwise to a random entry of NON_OVERLAPPING_CHANNELS. Results reach the listener
     * asynchronously and are only logged.
     */
    public static void setWifiP2pChannel(WifiP2pManager manager, WifiP2pManager.Channel channel, boolean use5G) {
        if (manager == null || channel == null) {
            return;
        }
        int listeningChannel = 0;
        int operatingChannel = 0;
        // nextInt(10) % 3 maps 0 to 9 onto 0 four times and onto 1 and 2 three times each, so
        // channel 1 is chosen with probability 0.4 and channels 6 and 11 with 0.3 each.
        int channelIndex = new Random().nextInt(10) % 3;
        operatingChannel = use5G ? 0 : NON_OVERLAPPING_CHANNELS[channelIndex];

        WiFiLog.getInstance().d(TAG, "setWifiP2pChannels: lc=" + listeningChannel + ", oc=" + operatingChannel + ", isUse5G=" + use5G);

        WifiP2pManager.ActionListener listener = new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                WiFiLog.getInstance().d(ConfigUtil.getTag(), "Successfully set wifi p2p channels.");
            }

            @Override
            public void onFailure(int reason) {
                WiFiLog.getInstance().d(ConfigUtil.getTag(), "Failed to set wifi p2p channels with reason " + reason + ".");
            }
        };
        try {
            // hidden API: setWifiP2pChannels(Channel, listeningChannel, operatingChannel, ActionListener)
            Class[] paramTypes = new Class[4];
            paramTypes[0] = WifiP2pManager.Channel.class;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = Integer.TYPE;
            paramTypes[3] = WifiP2pManager.ActionListener.class;
            // getMethod finds only public methods. If the method is absent or the call throws, the
            // failure is logged and no channel is set.
            Method m = manager.getClass().getMethod("setWifiP2pChannels", paramTypes);
            m.setAccessible(true);

            Object[] objArr = new Object[4];
            objArr[0] = channel;
            objArr[1] = Integer.valueOf(listeningChannel);
            objArr[2] = Integer.valueOf(operatingChannel);
            objArr[3] = listener;
            m.invoke(manager, objArr);
        } catch (Exception e1) {
            WiFiLog.getInstance().d(TAG, "setWifiP2pChannels e1 = " + e1);
        }
    }

    /**
     * The saved configuration of the scan result's network (by quoted SSID), or null.
     */
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, ScanResult scanResult) {
        return findConfiguredNetwork(wifiManager, WifiUtils.quoteSsid(scanResult.SSID));
    }

    /**
     * The saved copy of config (same SSID), which carries the network id the system gave it, or null.
     */
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, WifiConfiguration config) {
        return findConfiguredNetwork(wifiManager, config.SSID);
    }

    /**
     * Exact, case-sensitive match that returns the first hit. Saved SSIDs are normally stored in
     * double quotes, so callers pass the quoted form. A null list or no match gives null.
     */
    public static WifiConfiguration findConfiguredNetwork(WifiManager wifiManager, String quotedSsid) {
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            for (WifiConfiguration configuration : configuredNetworks) {
                if (configuration.SSID != null && configuration.SSID.equals(quotedSsid)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    /**
     * Compares ssid with equals against the stored SSID, so it must be in the stored quoted form.
     * A null manager, a null list or no match returns without change; otherwise the configuration
     * is saved after the removal.
     */
    public static void removeNetwork(WifiManager wifiManager, String ssid) {
        if (wifiManager == null) {
            return;
        }
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            Iterator iterator = configuredNetworks.iterator();

            // removes only the first configuration with a matching SSID
            WifiConfiguration wifiConfiguration;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                wifiConfiguration = (WifiConfiguration) iterator.next();
            } while (!wifiConfiguration.SSID.equals(ssid));

            wifiManager.removeNetwork(wifiConfiguration.networkId);
            wifiManager.saveConfiguration();
        }
    }


    /**
     * Clears all five allowed-sets first so nothing from an earlier setup survives. It then
     * normalizes security through getSecurity, so either a raw capabilities string or a label
     * works.
     */
    public static void setupSecurity(
            WifiConfiguration wifiConfiguration,
            String security, String password) {
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        security = getSecurity(security);
        WiFiLog.getInstance().d(TAG, "Setting up security " + security);
        int securityIndex = -1;
        // Each case value is checked with equals against one label, giving EAP 0, PSK 1, WEP 2 and
        // OPEN 3. OTHER or anything else stays -1 and reaches the default branch.
        switch (security.hashCode()) {
            case 68404:
                if (security.equals(SECURITY_EAP)) {
                    securityIndex = 0;
                }
                break;
            case 79528:
                if (security.equals(SECURITY_PSK)) {
                    securityIndex = 1;
                }
                break;
            case 85826:
                if (security.equals(SECURITY_WEP)) {
                    securityIndex = 2;
                }
                break;
            case 2432586:
                if (security.equals(SECURITY_NONE)) {
                    securityIndex = 3;
                }
        }

        switch (securityIndex) {
            case 0:
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                wifiConfiguration.preSharedKey = WifiUtils.quoteSsid(password);
                break;
            case 1:
                // PSK and WEP both mark the network as hidden, so it can be joined even when its
                // SSID is not broadcast.
                wifiConfiguration.hiddenSSID = true;
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfiguration.preSharedKey = WifiUtils.quoteSsid(password);
                wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
                break;
            case 2:
                wifiConfiguration.hiddenSSID = true;
                wifiConfiguration.wepTxKeyIndex = 0;
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
                // A key of 10, 26 or 58 hex digits is stored bare; any other key goes through
                // WifiUtils.quoteSsid.
                if (ConfigUtil.isHexWepKey(password)) {
                    wifiConfiguration.wepKeys[0] = password;
                } else {
                    wifiConfiguration.wepKeys[0] = WifiUtils.quoteSsid(password);
                }
                break;
            case 3:
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            default:
                // Unknown labels still get the password as a pre-shared key wrapped in literal
                // double quotes, so abc becomes "abc" with the quotes included.
                wifiConfiguration.preSharedKey = String.format("\"%s\"", password);
                WiFiLog.getInstance().d(TAG, "Invalid security type: " + security);
        }
        // Every branch ends with the network marked enabled.
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
    }

    /**
     * Expects a configuration that carries the saved network's id, such as one from
     * getWifiConfiguration. Returns updateNetwork's result, which is the network id or -1 on
     * failure.
     */
    public static int updateNumAssociation(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        ConfigUtil.setNumAssociation(wifiManager, wifiConfiguration);
        ConfigUtil.setNoInternetAccessReports(wifiConfiguration);
        return wifiManager.updateNetwork(wifiConfiguration);
    }

    public static boolean isHexWepKey(String wepKey) {
        int len;
        if (wepKey == null) {
            len = 0;
        } else {
            len = wepKey.length();
        }
        // Null yields length 0 and fails before matches runs. 0123456789 passes, and a
        // 13-character ASCII key fails.
        return (len == 10 || len == 26 || len == 58) && wepKey.matches("[0-9A-Fa-f]*");
    }

    public static String getTag() {
        return TAG;
    }
}
