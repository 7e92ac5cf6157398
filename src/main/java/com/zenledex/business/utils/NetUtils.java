package com.zenledex.business.utils;

import com.zenledex.base.mvvm.BaseActivity;

import java.net.InetAddress;

/**
 * Network checks and IPv4 conversions. An IPv4 address as a number has its first part in the
 * lowest byte, as WifiInfo and DhcpInfo give it.
 */
public class NetUtils {

    /** Whether a VPN tunnel is up: the VPN permission key holds while none is. */
    public static boolean isVpnUsed() {
        return !BaseActivity.Companion.hasPermission("VPN");
    }

    /** Whether USB tethering is on: the USB-share permission key holds while it is off. */
    public static boolean isUsbNet() {
        return !BaseActivity.Companion.hasPermission("TYPE_NET_USB_SHARE");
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
