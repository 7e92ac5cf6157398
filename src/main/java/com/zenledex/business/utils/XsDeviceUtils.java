/*
 * Static device helpers for an Android app: a persistent random ID, the device's display name, a
 * local IPv4 address, memory sizes, a country code and several build or system-property checks. No
 * per-instance state exists; gaId and deviceName are process-wide caches backed by values stored
 * through TransSPUtils. generateSsidName builds a hotspot SSID as prefix_name_X<icon index>_<5
 * random chars>. getDeviceNameFromSsid and getDeviceAvatarAFromSsid read a peer's SSID back by
 * splitting on the same separators, so the builder and both parsers must change together.
 * getCountry tries a system property, then the network country, then the configuration locale, in
 * that order.
 */
package com.zenledex.business.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.LocaleListCompat;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.trans.R;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Pattern;

public class XsDeviceUtils {
    //Length of device name as ApName
    public static final int NAME_LENGTH_MAX = 15;
    /**
     * Caps the string from getReportDeviceModel at 25 characters. NAME_LENGTH_MAX above is used
     * twice: as a character cap on the model in getDeviceName and as a UTF-8 byte cap on the user
     * name in generateSsidName.
     */
    public static final int DEVICE_LENGTH_MAX = 25;

    /**
     * Separators of the hotspot name parts and the Wi-Fi Direct name parts.
     */
    public static final String APNAME_PART_SPLIT = "_";
    /**
     * The SSID parsers split on these same strings, so changing one alters both the generated
     * layout and how peer SSIDs are read.
     */
    public static final String DIRECTNAME_PART_SPLIT = "-";

    /**
     * Process-wide cache filled by getGAId; once it is non-empty, it is returned without reading
     * preferences again.
     */
    public static String gaId;

    /**
     * Process-wide cache filled by getDeviceName. While it is non-empty, later name edits stored
     * through TransSPUtils are not read back unless this field is cleared or overwritten.
     */
    public static String deviceName;

    /**
     * 获取用于上传GA场景的唯一时长标识
     */
    public static String getGAId(Context context) {

        // Lookup order is the static cache, then the value stored under key "guid", then a fresh
        // random UUID. The UUID is written back so later processes reuse the same ID.
        if (TextUtils.isEmpty(gaId)) {
            //1、尝试使用 sp 缓存起来的自定义 gaid
            gaId = TransSPUtils.getString(context, "guid", "");

            if (TextUtils.isEmpty(gaId)) {
                try {
                    LogUtils.d("gaid", "advertisingId is mGAId = " + gaId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //2、使用 sp 存储一个全局的随机值
                if (TextUtils.isEmpty(gaId)) {
                    gaId = UUID.randomUUID().toString();
                }
                TransSPUtils.putString(context, "guid", gaId);
            }
        }

        if(TextUtils.isEmpty(gaId)){
            gaId = Build.BRAND + Build.MODEL + Build.VERSION.RELEASE;
            LogUtils.d("gaid", "Local GAID is mGAId = " + gaId);
        }
        return gaId;
    }

    public static String getLocalIpAddress(Context context) {
        try {
            // A non-zero Wi-Fi connection IP wins. Zero means there is no Wi-Fi address, so the
            // method falls back to scanning every network interface.
            if (((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress() != 0) {
                return formatIpAddress(
                        ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress()
                );
            }

            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (intf != null) {
                    // a failing interface is skipped, the search goes on with the next one
                    try {
                        if (intf.getInetAddresses() != null) {
                            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                LogUtils.e("getLocalIpAddress", "IP:" + inetAddress.getHostAddress());
                                // Only a non-loopback address whose text starts with "192.168" is
                                // accepted, and the first match is returned. The method returns
                                // null when no address matches or when the whole lookup throws.
                                if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().startsWith("192.168")) {
                                    return inetAddress.getHostAddress();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            Log.e("SocketException", e.toString());
        }
        return null;
    }

    public static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    public static boolean isTranssionPhone() {
        String model = Build.MODEL.toLowerCase();
        // Build.MODEL is lowercased first, so these four fixed prefixes match in any letter case.
        if (model.startsWith("itel") || model.startsWith("tecno") || model.startsWith("infinix") || model.startsWith("spice")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAtLeastQ() {
        // P is API level 28, so this is true on API 29 and above.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    public static boolean isNeedRestoreWiFi() {
        // True only below API 29, the exact inverse of isAtLeastQ.
        return !isAtLeastQ();
    }

    /**
     * 系统属性 ro.rlk.systemui2_0 或 ro.xos.systemui3_0 为 "1" 时返回 true
     */
    public static boolean isUseXuiStyle() {
        boolean result = true;
        try {
            // Reflection is needed because android.os.SystemProperties is not public SDK. A
            // missing class or method, or any other failure, lands in the catch and returns false.
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getDeclaredMethod("get", String.class);
            //参数
            Object[] params = new Object[1];
            params[0] = "ro.rlk.systemui2_0";
            String version = (String) get.invoke(null, params[0]);
            // The two properties are checked in order, and either one equal to "1" returns true. A
            // null value throws on equals and is caught, which also returns false.
            if (version.equals("1")) {
                return result;
            }
            params[0] = "ro.xos.systemui3_0";
            version = (String) get.invoke(null, params[0]);
            if (version.equals("1")) {
                return result;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 上报用的设备型号，取 Build.MODEL，超过25个字符截断
     */
    public static String getReportDeviceModel() {
        String modelName = Build.MODEL;
        // For example, a 30-character model keeps only its first 25 characters.
        if (modelName.length() > DEVICE_LENGTH_MAX) {
            modelName = modelName.substring(0, DEVICE_LENGTH_MAX);
        }
        return modelName;
    }

    /**
     * 获取device name
     */
    public static String getDeviceName(Context context) {
        if (!(TextUtils.isEmpty(deviceName))) {
            return deviceName;
        }
        String modelName = Build.MODEL;
        // The model is truncated to 15 characters only for the comparison and default below; it is
        // not stored by itself.
        if (modelName.length() > NAME_LENGTH_MAX) {
            modelName = modelName.substring(0, NAME_LENGTH_MAX);
        }
        deviceName = TransSPUtils.getEditNameKey(context);
        boolean isNeedUpdateDeviceName = false;
        // For this one brand, an empty stored name is replaced by Build.DEVICE. So is a name still
        // equal to the truncated model while flagged as default. Other brands only replace an
        // empty name, and they use the truncated model.
        if (Build.BRAND.equals("Infinix")) {
            if (deviceName.equals("")) {
                deviceName = Build.DEVICE;
                isNeedUpdateDeviceName = true;
            } else if (deviceName.equals(modelName) && TransSPUtils.getIsDefaultName(context)) {
                deviceName = Build.DEVICE;
                isNeedUpdateDeviceName = true;
            }
        } else {
            if (deviceName.equals("")) {
                deviceName = modelName;
                isNeedUpdateDeviceName = true;
            }
        }
        // Persisting the chosen name and clearing the default flag stops the model-equals-default
        // branch from firing again on later runs.
        if (isNeedUpdateDeviceName) {
            TransSPUtils.setEditNameKey(context, deviceName);
            TransSPUtils.setIsDefaultName(context, false);
        }
        return deviceName;
    }

    /**
     * 获取对端device name
     */
    public static String getDeviceNameFromSsid(String ssid, Context context) {
        // The old AP prefix is tested before the current one, so an SSID that starts with both is
        // parsed the old way.
        String apOldPrefix = context.getResources().getString(R.string.wifi_ap_prefix_old);
        String apPrefix = context.getResources().getString(R.string.wifi_ap_prefix);
        String directPrefix = context.getResources().getString(R.string.wifi_direct_prefix);

        // The name is the text between the first and the last "_", or all text after a single
        // "_".
        if (ssid.startsWith(apOldPrefix)) {
            return getApNamePart(ssid);
        } else if (ssid.startsWith(apPrefix)) {
            // Matches the generateSsidName layout when the prefix contains no "_":
            // "prefix_Bob_X3_ab12c" gives "Bob".
            String[] updateName = ssid.split(APNAME_PART_SPLIT);
            if (updateName != null && updateName.length > 3) {
                int last = ssid.lastIndexOf(APNAME_PART_SPLIT);
                // The result runs from after the first "_" to the second-to-last "_". An
                // underscore inside the name therefore survives: "prefix_Bo_b_X3_ab12c" gives
                // "Bo_b". SSIDs with fewer than four parts fall back to getApNamePart.
                return ssid.substring(ssid.indexOf(APNAME_PART_SPLIT) + 1, ssid.lastIndexOf(APNAME_PART_SPLIT, last - 1));
            } else {
                return getApNamePart(ssid);
            }

        } else if (ssid.startsWith(directPrefix)) {
            // Everything after the first "-" at or beyond index 7 is returned. If there is none,
            // indexOf gives -1 and the whole SSID comes back.
            return ssid.substring(ssid.indexOf(DIRECTNAME_PART_SPLIT, 7) + 1);
        } else {
            // SSIDs with none of the three prefixes are returned unchanged as the name.
            return ssid;
        }
    }

    private static String getApNamePart(String ssid) {
        int first = ssid.indexOf(APNAME_PART_SPLIT);
        int last = ssid.lastIndexOf(APNAME_PART_SPLIT);
        // "a_b_c" gives "b", and "a_b" gives "b". With no "_", both indexes are -1, so the whole
        // string is returned.
        return last > first ? ssid.substring(first + 1, last) : ssid.substring(first + 1);
    }

    /**
     * 获取对端device A
     */
    public static String getDeviceAvatarAFromSsid(String ssid, Context context) {
        LogUtils.d("DeviceUtils", "getDeviceAvatarAFromSsid ssid:" + ssid);
        try {
            String directPrefix = context.getResources().getString(R.string.wifi_direct_prefix);
            String apPrefix = context.getResources().getString(R.string.wifi_ap_prefix);
            if (ssid.startsWith(directPrefix)) {
                // A Wi-Fi Direct SSID needs at least three "-" parts, and the avatar is read from
                // the second part.
                String[] updateName = ssid.split(DIRECTNAME_PART_SPLIT);
                if (updateName != null && updateName.length > 2) {
                    String userNameAvatarParts = updateName[1];
                    if (!TextUtils.isEmpty(userNameAvatarParts) && userNameAvatarParts.startsWith("X")) {
                        int index = userNameAvatarParts.lastIndexOf("X");
                        if (index != (-1)) {
                            // Exactly one character after the last "X" is returned; for example,
                            // part "X3" gives "3". A part ending in "X" makes substring throw, and
                            // the catch turns that into null.
                            String targetAvatar = userNameAvatarParts.substring(index + 1, index + 2);
                            if (!(TextUtils.isEmpty(targetAvatar))) {
                                return targetAvatar;
                            }
                        }
                    }
                }
            } else if (ssid.startsWith(apPrefix)) {
                String[] updateName = ssid.split(APNAME_PART_SPLIT);
                if (updateName != null && updateName.length > 3) {
                    // The avatar is the second-to-last "_" part, matching generateSsidName's
                    // layout. For example, "prefix_Bob_X3_ab12c" yields "X3" and then "3".
                    String userNameAvatarParts = updateName[updateName.length - 2];
                    if (!TextUtils.isEmpty(userNameAvatarParts) && userNameAvatarParts.startsWith("X")) {
                        int index = userNameAvatarParts.lastIndexOf("X");
                        if (index != (-1)) {
                            String targetAvatar = userNameAvatarParts.substring(index + 1, index + 2);
                            if (!(TextUtils.isEmpty(targetAvatar))) {
                                return targetAvatar;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("DeviceUtils", "getDeviceAvatarAFromSsid exception:" + e.getMessage());
        }
        // Null means the SSID has an unknown prefix or the wrong number of parts, the avatar part
        // is missing, or an exception occurred.
        return null;
    }

    /**
     * 是否是数字的
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        // The pattern allows zero digits, so an empty string counts as numeric. Only ASCII 0-9 are
        // accepted.
        return pattern.matcher(str).matches();
    }

    /**
     * 生成热点 ssid：前缀_用户名_X头像序号_随机串
     * 用户名限制在15个字节内，多余部分需要丢弃
     */
    public static String generateSsidName(Context context) {
        StringBuffer ssidName = new StringBuffer();
        ssidName.append(context.getString(R.string.wifi_ap_prefix));
        ssidName.append(APNAME_PART_SPLIT);
        // User Name cut to 15 byte
        String userName = UserUtils.getUserName();
        ByteBuffer buf = StandardCharsets.UTF_8.encode(userName);
        // The encoded buffer's limit is the user name's UTF-8 byte count, which is the length
        // being capped.
        int bytesNum = buf.limit();
        if (bytesNum > NAME_LENGTH_MAX) {
            int end = 0;
            int bytes = 0;
            // Whole code points are added while the running byte total stays within 15, so no
            // multi-byte character is ever split. For example, 14 ASCII letters followed by a
            // 3-byte character keep only the 14 letters, because 14 + 3 > 15.
            while (end < userName.length()) {
                int cp = userName.codePointAt(end);
                int len = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
                if (bytes + len > NAME_LENGTH_MAX) {
                    break;
                }
                bytes += len;
                end += Character.charCount(cp);
            }
            userName = userName.substring(0, end);
        }
        ssidName.append(userName);
        ssidName.append(APNAME_PART_SPLIT);
        // avatar part, prefixed with X
        String userNameAvatarParts = "X" + UserUtils.getUserIconIndex();
        ssidName.append(userNameAvatarParts);
        ssidName.append(APNAME_PART_SPLIT);
        // The five-character random tail becomes the last "_" part. The avatar part is then the
        // second-to-last, which is where getDeviceAvatarAFromSsid looks for it.
        ssidName.append(RandomUtils.getRandomString(5));
        Log.d("DeviceUtils", "ssid length:" + ssidName.length());
        return ssidName.toString();
    }

    //获取手机总内存
    public static long getTotalMemory(Context context) {
        long total = -1;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mMemoryInfo);
            total = mMemoryInfo.totalMem;
            Log.i("DeviceUtils", "Phone Total Memory Size:" + total);
            if (total > 0) {
                // ActivityManager reports bytes, so a positive total is converted to KiB; for
                // example, 4294967296 gives 4194304. Failure returns 0.
                total = mMemoryInfo.totalMem / 1024;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return total;
    }

    /**
     * 获得当前设备的可用内存大小
     */
    public static long getAvailMem(Context context) {
        long total = -1;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // Unlike getTotalMemory, this value stays in bytes.
            total = mi.availMem;
            Log.i("DeviceUtils", "Phone availMem Size:" + total);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return total;
    }

    /**
     * 获取oobe阶段的国家信息
     *
     * @return country
     */
    public static String getOobeCountry() {
        return SystemProperties_R.get("persist.sys.oobe_country");
    }

    public static String getCountry() {
        // Uses the application instance as the context for the resource-locale fallback.
        return getCountry(TransBaseApplication.transBaseApplication);
    }

    /**
     * 获取国家信息，过程如下：
     * 1、尝试从 oobeCountry 获取国家信息
     * 2、尝试从 NetworkCountryIso 获取国家信息
     * 3、尝试从 context 获取国家信息
     *
     * @param context context
     * @return country
     */
    public static String getCountry(Context context) {
        //1、尝试从 oobeCountry 获取国家信息
        String oobeCountry = getOobeCountry();
        if (!TextUtils.isEmpty(oobeCountry)) {
            // Lowercasing happens before the check below, so "OTHERS" and "Unknown" are treated as
            // empty too.
            oobeCountry = oobeCountry.toLowerCase(LocaleListCompat.getDefault().get(0));
        }

        if (TextUtils.equals("others", oobeCountry) || TextUtils.equals("unknown", oobeCountry)) {
            oobeCountry = "";
        }

        //2、尝试从 NetworkCountryIso 获取国家信息
        String networkCountryIso = "";
        if (TextUtils.isEmpty(oobeCountry)) {
            try {
                // The telephony lookup always uses the application instance rather than the passed
                // context. A thrown exception leaves the network value empty.
                TelephonyManager tm = (TelephonyManager) TransBaseApplication.transBaseApplication.getSystemService(Context.TELEPHONY_SERVICE);
                networkCountryIso = tm.getNetworkCountryIso();
            } catch (Exception ignore) {
            }
        }

        //3、尝试从 context 获取国家信息
        String contextCountry = "";
        if (TextUtils.isEmpty(oobeCountry) && TextUtils.isEmpty(networkCountryIso)) {
            // This fallback runs only when both earlier sources are empty. Locale.getCountry is
            // upper case, so the result's case depends on which source supplied it.
            contextCountry = context.getResources().getConfiguration().locale.getCountry();
        }

        //判断
        String routeCountry = "";
        // The first non-empty source wins. The result is an empty string, never null, when all
        // three sources are empty.
        if(!TextUtils.isEmpty(oobeCountry)){
            routeCountry = oobeCountry;
        }else if(!TextUtils.isEmpty(networkCountryIso)){
            routeCountry = networkCountryIso;
        }else if(!TextUtils.isEmpty(contextCountry)){
            routeCountry = contextCountry;
        }
        return routeCountry;
    }

    public static boolean isRussia(){
        boolean isHasfeature = false;
        try {
            PackageManager pm = TransBaseApplication.transBaseApplication.getPackageManager();
            isHasfeature = pm.hasSystemFeature("com.google.android.feature.RU");
        }catch (Exception e){
            e.printStackTrace();
            // A failed lookup returns true, the same result as a device that declares the feature.
            return true;
        }

        return isHasfeature;
    }
}
