package com.zenledex.business.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network checks and IPv4 conversions. An IPv4 address as a number has its first part in the
 * lowest byte, as WifiInfo and DhcpInfo give it.
 */
public class NetUtils {

    /** Whether a VPN tunnel (tun or ppp interface) is up. */
    public static boolean isVpnUsed() {
        return hasUpInterface("tun", "ppp");
    }

    /** Whether USB tethering (an rndis interface) is up. */
    public static boolean isUsbNet() {
        return hasUpInterface("rndis");
    }

    private static boolean hasUpInterface(String... prefixes) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.isUp() || intf.getInterfaceAddresses().isEmpty()) {
                    continue;
                }
                for (String prefix : prefixes) {
                    if (intf.getName().startsWith(prefix)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long ipToLong(String ip) {
        try {
            byte[] parts = InetAddress.getByName(ip).getAddress();
            long value = 0;
            for (int i = parts.length - 1; i >= 0; i--) {
                value = (value << 8) | (parts[i] & 0xff);
            }
            return value;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String longToIp(long ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
