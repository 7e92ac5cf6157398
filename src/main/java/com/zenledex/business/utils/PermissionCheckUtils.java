/*
 * Decides whether a screen or feature, named by one of the string keys below, may go ahead. It
 * runs a chain of runtime-permission, system-setting and device-state checks and stops with false
 * at the first one that fails. hasPermission is the entry point: it dispatches on the key and
 * calls the small static helpers in this class, plus network and Wi-Fi helpers from elsewhere.
 * Many helpers branch on SDK level, so the same key can need different grants on different Android
 * versions. The only shared state is the static denied-permission list, which missPermission
 * consumes one entry at a time.
 */
package com.zenledex.business.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.wifi.XSWiFiManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtils {
    /**
     * Log tag for the source trace written at the start of hasPermission.
     */
    public final static String TAG = "PermissionCheckUtils";
    /**
     * Keys passed as source to hasPermission, each selecting its own sequence of checks; a string
     * matching none of them gets no checks and is allowed.
     */
    public final static String SEND_PAGE = "send_page";
    public final static String RECEIVE_PAGE = "receive_page";
    public final static String QRCODE_PAGE = "qr_code_page";
    public final static String XS_BLUETOOTH_PAGE = "xs_bluetooth_page";
    public final static String XS_HOTSPOT_PAGE = "xs_hotspot_page";
    public final static String HOTSPOT_SHARE_AP_TO_DIRECT = "hotspot_share_ap_to_direct";
    public final static String ASSISTANT_BACKUP = "assistant_backup";
    public final static String PHONE_CLONE_NEW = "phone_clone_new";
    public final static String PHONE_CLONE_OLD = "phone_clone_old";
    public final static String XS_STORAGE = "xs_storage";

    /**
     * Shared, publicly mutable list of permission names; within this class it is only searched and
     * trimmed by missPermission, so an entry stays until that method consumes it.
     */
    public static List<String> mDeniedPermissionList = new ArrayList();

    /**
     * Returns true only when every check for the given source passes. Each case tests its
     * conditions in order and returns false at the first failure, so later checks, including
     * system service lookups, are skipped. An unrecognised source leaves the switch and reaches
     * the final return true. Switching on a String calls its hashCode, so a null source throws
     * NullPointerException rather than returning false. Blocking device states such as a USB
     * network, an active VPN or the doze setting count as failures just like missing grants.
     */
    public static boolean hasPermission(Context context,String  source){
        LogUtils.d(TAG,"source: " + source);
        switch (source) {
            case XS_STORAGE:
                // On R and later this skips the null-context guard that checkStorage applies, so a
                // null context still gets the all-files-access answer; below R both read and write
                // storage grants are needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return hasExternalStoragePermission();
                }
                return PermissionCheckUtils.checkStorage(context);

                // Requires write-settings, coarse location and storage, then rejects the request
                // if any of several blocking states is present, and finally needs the hotspot or
                // Wi-Fi to be ready and a location provider to be on.
                case HOTSPOT_SHARE_AP_TO_DIRECT:
                boolean canWrite = PermissionCheckUtils.checkCanWriteSetting(context);
                if (!canWrite) {
                    return false;
                }

                boolean locationApEnable = PermissionCheckUtils.checkAccessCoarseLocation(context);
                if (!locationApEnable) {
                    return false;
                }

                boolean isEnableStorage = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage) {
                    return false;
                }

                // The global setting defaults to -1 when it is absent, so only an explicit value
                // of 1 blocks; 0 or a missing key lets this step pass.
                boolean isWhatsAppModeOn =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isWhatsAppModeOn) {
                    return false;
                }
                if (NetUtils.isUsbNet()) {
                    return false;
                }
                // checkBluetooth returns true when there is a problem: on S and later a missing
                // scan or connect grant, below S an absent or switched-off adapter. Either one
                // fails this case.
                if (PermissionCheckUtils.checkBluetooth(context)) {
                    return false;
                }
                boolean isVpnUsed = NetUtils.isVpnUsed();
                if (isVpnUsed) {
                    return false;
                }

                final boolean disable;
                int currentSDK = Build.VERSION.SDK_INT;
                // Below O the soft-AP state is read through WifiManagerHelper; from O on the
                // decision goes to XSWiFiManager. Example: on API 25 with the hotspot off, disable
                // is still false because of the N_MR1 exclusion, so the flow moves on to the
                // location check.
                if (currentSDK < Build.VERSION_CODES.O) {
                    WifiManager mWifiManager = (WifiManager) TransBaseApplication.transBaseApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // API 25 is not treated as hotspot disabled
                    disable = !WifiManagerHelper.isWifiApEnabled(mWifiManager)
                            && currentSDK != Build.VERSION_CODES.N_MR1;
                } else {
                    disable = !XSWiFiManager.getInstance().checkWifiEnable();
                }

                if (disable) {
                    return false;
                }
                boolean isLocationOpen = PermissionCheckUtils.isLocationServiceEnable(context);
                if (!isLocationOpen) {
                    return false;
                }

                return true;

            case XS_BLUETOOTH_PAGE:
                boolean enable = checkBluetooth(context);
                if(enable){
                    return false;
                }
                return PermissionCheckUtils.checkStorage(context);

            // Same core as the hotspot-share case, but without the Bluetooth test, with an
            // install-source gate added, and with location service checked before the location
            // grant.
            case SEND_PAGE:
                boolean canWriteSetting = PermissionCheckUtils.checkCanWriteSetting(context);
                if (!canWriteSetting) {
                    return false;
                }

                boolean enableUsbNet = NetUtils.isUsbNet();
                if(enableUsbNet){
                    return false;
                }

                // The install-source query only runs above Q, so on Q and earlier this flag stays
                // false and the gate never fails. On newer devices the gate fails only when the
                // app lacks the silent-install permission and also cannot request package
                // installs; holding the silent-install permission makes the install-source setting
                // irrelevant.
                boolean checkShowInstallApp = false;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    checkShowInstallApp = PermissionCheckUtils.checkShowInstallApp(context);
                }
                if (!XShareUtils.hasSilenceInstallPerm(context) && checkShowInstallApp) {
                    return false;
                }

                final boolean disableAp;
                int currentSdk = Build.VERSION.SDK_INT;
                // Same hotspot-readiness rule as the hotspot-share case, including the API 25
                // exemption.
                if (currentSdk < Build.VERSION_CODES.O) {
                    WifiManager mWifiManager = (WifiManager) TransBaseApplication.transBaseApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // API 25 is not treated as hotspot disabled
                    disableAp = !WifiManagerHelper.isWifiApEnabled(mWifiManager)
                            && currentSdk != Build.VERSION_CODES.N_MR1;
                } else {
                    disableAp = !XSWiFiManager.getInstance().checkWifiEnable();
                }

                if (disableAp) {
                    return false;
                }
                boolean isLocationServiceOpen = PermissionCheckUtils.isLocationServiceEnable(context);
                if (!isLocationServiceOpen) {
                    return false;
                }
                boolean locationSendEnable = PermissionCheckUtils.checkAccessCoarseLocation(context);
                if (!locationSendEnable) {
                    return false;
                }
                boolean isEnableStorage1 = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage1) {
                    return false;
                }
                boolean isWhatsAppModeOpen =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isWhatsAppModeOpen) {
                    return false;
                }
                boolean isActiveVpnUsed = NetUtils.isVpnUsed();
                if(isActiveVpnUsed){
                    return false;
                }
                return true;

            // Unlike the send case, Wi-Fi readiness here always goes through XSWiFiManager
            // whatever the SDK level, and the fine location grant is required in addition to
            // coarse.
            case RECEIVE_PAGE:
                boolean canWriteSetting2 = PermissionCheckUtils.checkCanWriteSetting(context);
                if (!canWriteSetting2) {
                    return false;
                }

                boolean enableUsbNet2 = NetUtils.isUsbNet();
                if(enableUsbNet2){
                    return false;
                }

                boolean checkShowInstallApp2 = false;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    checkShowInstallApp2 = PermissionCheckUtils.checkShowInstallApp(context);
                }
                if (!XShareUtils.hasSilenceInstallPerm(context) && checkShowInstallApp2) {
                    return false;
                }

                final boolean disableReady;

                disableReady = !XSWiFiManager.getInstance().checkWifiEnable();

                if (disableReady) {
                    return false;
                }

                boolean isLocationServiceRead = PermissionCheckUtils.isLocationServiceEnable(context);
                if (!isLocationServiceRead) {
                    return false;
                }

                boolean locationApReady = PermissionCheckUtils.checkAccessCoarseLocation(context);
                if (!locationApReady) {
                    return false;
                }

                boolean isAccessFineLocation = PermissionCheckUtils.checkAccessFineLocation(context);
                if(!isAccessFineLocation) {
                    return false;
                }
                boolean isEnableStorage2 = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage2) {
                    return false;
                }
                boolean isWhatsAppModeOpen2 =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isWhatsAppModeOpen2) {
                    return false;
                }
                boolean isActiveVpn = NetUtils.isVpnUsed();
                if(isActiveVpn){
                    return false;
                }
                return true;

            // Mirrors the receive case without the install-source gate; once every other check
            // passes, the result is simply whether the camera permission is granted.
            case QRCODE_PAGE:
                boolean canWriteSetting3 = PermissionCheckUtils.checkCanWriteSetting(context);
                if (!canWriteSetting3) {
                    return false;
                }

                boolean enableUSBNet = NetUtils.isUsbNet();
                if(enableUSBNet){
                    return false;
                }

                final boolean disableWifiReady;
                disableWifiReady = !XSWiFiManager.getInstance().checkWifiEnable();

                if (disableWifiReady) {
                    return false;
                }

                boolean isLocationServiceReady = PermissionCheckUtils.isLocationServiceEnable(context);
                if (!isLocationServiceReady) {
                    return false;
                }

                boolean locationApPre = PermissionCheckUtils.checkAccessCoarseLocation(context);
                if (!locationApPre) {
                    return false;
                }

                boolean isAccessFineLocations = PermissionCheckUtils.checkAccessFineLocation(context);
                if(!isAccessFineLocations) {
                    return false;
                }
                boolean isEnableStorage3 = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage3) {
                    return false;
                }

                boolean isWhatsAppModeOpen3 =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isWhatsAppModeOpen3) {
                    return false;
                }
                boolean isActive = NetUtils.isVpnUsed();
                if(isActive){
                    return false;
                }

                return PermissionCheckUtils.checkCamera(context);

            // Has no write-settings, USB-network or install-source test; storage and the blocking
            // states are checked before Wi-Fi readiness, and the last step returns the
            // location-service state as the result.
            case XS_HOTSPOT_PAGE:
                boolean locationAPEnable = PermissionCheckUtils.checkAccessCoarseLocation(context);
                if (!locationAPEnable) {
                    return false;
                }
                boolean isEnableStorage6 = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage6) {
                    return false;
                }
                boolean isDozeWhatsAppModeOpen =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isDozeWhatsAppModeOpen) {
                    return false;
                }
                boolean isVpnBeUsed = NetUtils.isVpnUsed();
                if(isVpnBeUsed){
                    return false;
                }
                boolean disableReady6 = !XSWiFiManager.getInstance().checkWifiEnable();
                if (disableReady6) {
                    return false;
                }
                boolean isLocationServiceEnable = PermissionCheckUtils.isLocationServiceEnable(context);
                if (isLocationServiceEnable) {
                    return true;
                }
                return false;

            // Adds SMS, contacts and call-log read grants to the write-settings, install-source
            // and storage checks; this case runs no VPN, Wi-Fi or location checks.
            case ASSISTANT_BACKUP:
                boolean canWriteSetting4 = PermissionCheckUtils.checkCanWriteSetting(context);
                if (!canWriteSetting4) {
                    // canWriteSetting4 is known to be false at this point, so this returns false
                    // like the other early exits.
                    return canWriteSetting4;
                }

                boolean enableNet4 = NetUtils.isUsbNet();
                if(enableNet4){
                    return false;
                }

                boolean readSMS = PermissionCheckUtils.checkReadSMS(context);
                if (!readSMS) {
                    return false;
                }

                boolean readContacts = PermissionCheckUtils.checkReadContacts(context);
                if (!readContacts) {
                    return false;
                }
                boolean readCallLog = PermissionCheckUtils.checkReadCallLog(context);
                if (!readCallLog) {
                    return false;
                }
                boolean checkShowInstallApp4 = false;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    checkShowInstallApp4 = PermissionCheckUtils.checkShowInstallApp(context);
                }
                if (!XShareUtils.hasSilenceInstallPerm(context) && checkShowInstallApp4) {
                    return false;
                }
                boolean isEnableStorage4 = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage4) {
                    return false;
                }

                boolean isWhatsAppModeOpen4 =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isWhatsAppModeOpen4) {
                    return false;
                }

                return true;

            // Needs the camera grant as well as coarse location, and the install-source gate
            // applies above Q.
            case PHONE_CLONE_NEW:
                boolean canWriteSetting5 = PermissionCheckUtils.checkCanWriteSetting(context);
                if (!canWriteSetting5) {
                    return false;
                }

                boolean accessCoarsePermi = PermissionCheckUtils.checkAccessCoarseLocation(context);
                if (!accessCoarsePermi) {
                    return false;
                }
                boolean enableCamera = PermissionCheckUtils.checkCamera(context);
                if (!enableCamera) {
                    return false;
                }
                boolean checkShowInstallApp5 = false;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    checkShowInstallApp5 = PermissionCheckUtils.checkShowInstallApp(context);
                }
                if (!XShareUtils.hasSilenceInstallPerm(context) && checkShowInstallApp5) {
                    return false;
                }
                boolean isEnableStorage5 = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage5) {
                    return false;
                }
                boolean isWhatsAppModeOpen5 =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isWhatsAppModeOpen5) {
                    return false;
                }
                boolean isActiveVpnUseds = NetUtils.isVpnUsed();
                if(isActiveVpnUseds){
                    return false;
                }
                int currentSdks = Build.VERSION.SDK_INT;

                final boolean disableReady5;
                // Below O this case has no N_MR1 exemption, so on API 25 a disabled hotspot fails
                // here, while the send and hotspot-share cases would let it through.
                if (currentSdks < Build.VERSION_CODES.O) {
                    WifiManager mWifiManager = (WifiManager) TransBaseApplication.transBaseApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    disableReady5 = !WifiManagerHelper.isWifiApEnabled(mWifiManager);
                } else {
                    disableReady5 = !XSWiFiManager.getInstance().checkWifiEnable();
                }

                if (disableReady5) {
                    return false;
                }
                boolean isLocationServiceEnable5 = PermissionCheckUtils.isLocationServiceEnable(context);
                if (isLocationServiceEnable5) {
                    return true;
                }
                return false;

            // Same sequence as the new-phone case minus the install-source gate.
            case PHONE_CLONE_OLD:
                boolean canWriteSetting6 = PermissionCheckUtils.checkCanWriteSetting(context);
                if (!canWriteSetting6) {
                    return false;
                }

                boolean accessCoarsePerm = PermissionCheckUtils.checkAccessCoarseLocation(context);
                if (!accessCoarsePerm) {
                    return false;
                }
                boolean enableCamera2 = PermissionCheckUtils.checkCamera(context);
                if (!enableCamera2) {
                    return false;
                }

                boolean isEnableStorage7 = PermissionCheckUtils.checkStorage(context);
                if (!isEnableStorage7) {
                    return false;
                }
                boolean isWhatsAppModeOpen7 =
                        Settings.Global.getInt(TransBaseApplication.transBaseApplication.getContentResolver(), "doze_whatsapp_mode", -1) == 1;
                if (isWhatsAppModeOpen7) {
                    return false;
                }
                boolean isActiveVpnused = NetUtils.isVpnUsed();
                if(isActiveVpnused){
                    return false;
                }
                int currentSdk7 = Build.VERSION.SDK_INT;

                final boolean disableApReady;

                if (currentSdk7 < Build.VERSION_CODES.O) {
                    WifiManager mWifiMgr = (WifiManager) TransBaseApplication.transBaseApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    disableApReady = !WifiManagerHelper.isWifiApEnabled(mWifiMgr);
                } else {
                    disableApReady = !XSWiFiManager.getInstance().checkWifiEnable();
                }
                if (disableApReady) {
                    return false;
                }
                boolean isLocationOpen7 = PermissionCheckUtils.isLocationServiceEnable(context);
                if (isLocationOpen7) {
                    return true;
                }
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * Reports whether the permission was recorded as denied and removes it in the same call, so a
     * second call for the same name returns false unless the name was listed twice; List.remove
     * drops only the first matching entry, compared with String equals.
     */
    public static boolean missPermission(String permission) {
        boolean ret = false;
        if (mDeniedPermissionList.contains(permission)) {
            ret = true;
            mDeniedPermissionList.remove(permission);
        }
        return ret;
    }

    /**
     * Like the other single-permission helpers, this returns false for a null context instead of
     * throwing, and otherwise compares checkSelfPermission with PERMISSION_GRANTED.
     */
    public static boolean checkReadSMS(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * In hasPermission only the backup case calls this.
     */
    public static boolean checkReadCallLog(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * In hasPermission only the backup case calls this, alongside the SMS and call-log checks.
     */
    public static boolean checkReadContacts(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below M there is no per-app write-settings toggle, so the check passes there automatically;
     * from M on Settings.System.canWrite decides. A null context returns false before the SDK test
     * is reached.
     */
    public static boolean checkCanWriteSetting(Context context) {
        if (context == null) {
            return false;
        } else {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        }
    }

    /**
     * Check whether can install from other apps
     *
     * @param context is context
     * @return true : cannot be installed
     *         false: can be installed
     */
    public static boolean checkShowInstallApp(Context context) {
        if (context == null) {
            return false;
        }
        // Stays false below O, where canRequestPackageInstalls is not available, so older devices
        // are reported as able to install.
        boolean isShowInstallApp = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isShowInstallApp = !context.getPackageManager().canRequestPackageInstalls();
        }
        return isShowInstallApp;
    }

    /**
     * Coarse location is required by every network-related case in hasPermission, but not by the
     * storage, Bluetooth or backup cases.
     */
    public static boolean checkAccessCoarseLocation(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Used by checkStorage only below R, where it is paired with the read grant.
     */
    public static boolean checkWriteExternalStorage(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * In hasPermission the camera grant is the final answer for the QR code case and a required
     * step in both phone clone cases.
     */
    public static boolean checkCamera(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Read grant, checked in checkStorage below R only after the write grant succeeds.
     */
    public static boolean checkReadExternalStorage(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fine location is required only by the receive and QR code cases; the other cases rely on
     * coarse location alone.
     */
    public static boolean checkAccessFineLocation(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkWriteContacts(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkWriteCallLog(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Picks the storage model by SDK. From R it uses the all-files-access state through
     * hasExternalStoragePermission; below R both the write and the read external storage grants
     * must be held, and a missing write grant short-circuits the read check.
     */
    public static boolean checkStorage(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return hasExternalStoragePermission();
        } else {
            return checkWriteExternalStorage(context) && checkReadExternalStorage(context);
        }
    }

    /**
     * True means different things by API level. On S and later, BLUETOOTH_SCAN or
     * BLUETOOTH_CONNECT is not granted. Below S, the adapter is absent or switched off, and context
     * is unused. Unlike the other checks, there is no null-context guard.
     */
    public static boolean checkBluetooth(Context context) {
        boolean rel = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // False only when both grants are held; for example, scan granted but connect denied
            // gives true, which hasPermission treats as a failure.
            rel = !(ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
                    PackageManager.PERMISSION_GRANTED);
        } else {
            // getDefaultAdapter returns null on hardware without Bluetooth, which leaves rel at
            // true.
            BluetoothAdapter directBlueadapter = BluetoothAdapter.getDefaultAdapter();
            if (directBlueadapter != null && directBlueadapter.isEnabled()) {
                rel = false;
            }
        }

        return rel;
    }
    /**
     * True when either the GPS or the network location provider is enabled; other providers are
     * not consulted. There is no null-context check here, so a null context throws
     * NullPointerException at getSystemService.
     */
    public static boolean isLocationServiceEnable(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Below R there is no all-files-access mode, so this returns true. On R and later it looks up
     * Environment.isExternalStorageManager by reflection and invokes it as a static method with a
     * null receiver. Any exception from the lookup, the invocation or the cast is printed and ends
     * in false, so a failure reads as not granted.
     */
    public static boolean hasExternalStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }

        try {
            Method isExternalStorageManager = Environment.class.getMethod("isExternalStorageManager");
            return (Boolean) isExternalStorageManager.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * From R the all-files-access state is queried directly rather than through reflection. Below
     * R the result is checkStorage or, below M, true in any case; for example, on API 22 with a
     * null context checkStorage gives false but the SDK test still returns true.
     */
    public static boolean isPermissionNice(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return android.os.Environment.isExternalStorageManager();
        }

        return checkStorage(context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
