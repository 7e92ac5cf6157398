/*
 * Runs Bluetooth switch and BLE server and client requests from any thread by posting each one as
 * a message to a single background looper thread, where one dispatch switch carries them out in
 * the order they arrived. The lazily built singleton gets the application context and, when the
 * device reports the BLE feature, the system Bluetooth manager and adapter. The public methods
 * only enqueue work. The server object is created and used only on the looper thread, while the
 * client object is created by the caller before its message is queued. Every entry point and the
 * dispatcher do nothing while the monkey test tool drives the UI.
 */
package com.zenledex.wifi.bluetooth;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.TransLog;
import com.zenledex.business.utils.XSMatch;
import com.zenledex.business.wifi.WifiDeviceBean;

import app.ble.BleClient;
import app.ble.BlePeripheral;

@SuppressLint("MissingPermission")
public class BleManager {

    /**
     * Message codes for the looper thread. Each public request method sends one, and
     * dispatchMessage switches on it. Any other code falls through the switch with no effect.
     */
    private static final int OPEN_BLUE_TOOTH = 0xFF1001;
    private static final int CLOSE_BLUE_TOOTH = 0xFF1002;
    private static final int INIT_BLE_SERVER = 0xFF1003;
    private static final int STOP_BLE_SERVER = 0xFF1004;
    private static final int INIT_BLE_CLIENT = 0xFF1005;
    private static final int DESTROY_BLE_CLIENT = 0xFF1006;
    private static final int UPDATE_BLE_CLIENT_WIFI_INFO = 0xFF10067;

    private final String tag = BleManager.class.getSimpleName();
    /**
     * Caches only a positive feature check. A false result is queried again, and logged again, on
     * every call.
     */
    private boolean hasLe;

    private final Context appContext;
    /**
     * Stays null on devices without the BLE feature, so the open and close cases and
     * isMultipleAdvertisementSupported skip their work there. The BlePeripheral and BleClient
     * constructors receive null in that case.
     */
    private BluetoothAdapter bluetoothAdapter;

    private BluetoothManager bluetoothManager;

    /**
     * Becomes null after releaseBleManager, which turns every public request method into a no-op.
     */
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * 低功耗蓝牙的服务端
     */
    private BlePeripheral bleServer;

    /**
     * 低功耗蓝牙的客户端
     */
    private BleClient bleClient;

    /**
     * True only after this class switched the adapter on itself. CLOSE_BLUE_TOOTH requires it, so
     * Bluetooth the user already had on is never turned off here. Example: the adapter is already
     * enabled, so open leaves this false and a later reset only logs.
     */
    private boolean enabledByApp = false;

    private BleManager() {
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quitSafely();
            handlerThread.interrupt();
            handlerThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        enabledByApp = false;
        handlerThread = new HandlerThread("BleManager", Process.THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        // Overriding dispatchMessage replaces normal dispatch, so only the message codes in the
        // switch are acted on. Posted Runnables would not be run.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // Drops the message when the monkey tool is running, including messages queued
                // before it started.
                if (ActivityManager.isUserAMonkey()) {
                    return;
                }

                switch (msg.what) {
                    case INIT_BLE_SERVER:
                        try {
                            // The server is built once with the listener from msg.obj. Later
                            // starts only swap the listener, and initServer runs again on the same
                            // object each time the feature check passes.
                            if (bleServer == null) {
                                bleServer = new BlePeripheral(appContext, bluetoothManager, bluetoothAdapter, (BleScanListener) msg.obj);
                            } else {
                                bleServer.setScanListener((BleScanListener) msg.obj);
                            }
                            if (hadLeFeature()) {
                                TransLog.INSTANCE.bleE("启动蓝牙服务端");
                                bleServer.initServer();
                            }
                        } catch (Exception e) {
                            // Exceptions are caught in each case, so one failing request does not
                            // end the looper thread and later messages still run.
                            TransLog.INSTANCE.bleE("启动蓝牙服务端异常:" +
                                    e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    case STOP_BLE_SERVER:
                        try {
                            if (bleServer != null) {
                                TransLog.INSTANCE.bleE("停止蓝牙服务端");
                                bleServer.stopServer();
                                // Clearing the field makes the next INIT_BLE_SERVER build a new
                                // BlePeripheral.
                                bleServer = null;
                            }
                        } catch (Exception e) {
                            TransLog.INSTANCE.bleE("停止蓝牙服务端异常:" +
                                    e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    case INIT_BLE_CLIENT:
                        try {
                            // Does nothing unless startBleClient has already created the client.
                            // msg.obj carries the device to scan for.
                            if (hadLeFeature() && bleClient != null) {
                                TransLog.INSTANCE.bleE("开始更新客户端蓝牙信息");
                                WifiDeviceBean device = (WifiDeviceBean) msg.obj;
                                bleClient.startScan(device);
                            }
                        } catch (Exception e) {
                            TransLog.INSTANCE.bleE("获取当前设备是否支持低功耗蓝牙异常 :" +
                                    e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    case DESTROY_BLE_CLIENT:
                        try {
                            if (bleClient != null) {
                                TransLog.INSTANCE.bleE("停止蓝牙客户端");
                                // The field is not cleared, so a later startBleClient or
                                // updateBleClientWifiInfo reuses this same client object.
                                bleClient.release();
                            }
                        } catch (Exception e) {
                            TransLog.INSTANCE.bleE("停止蓝牙客户端异常 :" +
                                    e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    case UPDATE_BLE_CLIENT_WIFI_INFO:
                        try {
                            if (hadLeFeature() && bleClient != null) {
                                TransLog.INSTANCE.bleE("开始更新客户端蓝牙信息");
                                WifiDeviceBean device = (WifiDeviceBean) msg.obj;
                                bleClient.updateWifiDevice(device);
                            }
                        } catch (Exception e) {
                            TransLog.INSTANCE.bleE("获取当前设备是否支持低功耗蓝牙异常 :" +
                                    e.getMessage());
                            e.printStackTrace();
                        }
                        break;

                    case OPEN_BLUE_TOOTH:
                        try {
                            // enable() is requested only when the adapter is off. The flag is set
                            // before the call, so it stays true even if the call throws.
                            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                                enabledByApp = true;
                                bluetoothAdapter.enable();
                                TransLog.INSTANCE.bleD("蓝牙当前关闭，由XShare打开");
                            } else {
                                TransLog.INSTANCE.bleD("蓝牙已经打开了，无需XShare再打开");
                            }
                        } catch (Exception e) {
                            TransLog.INSTANCE.bleE("打开蓝牙开关异常:" +
                                    e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    case CLOSE_BLUE_TOOTH:
                        try {
                            // 只关闭由本应用打开的蓝牙，且仅限特定品牌设备
                            boolean isVendorDevices = XSMatch.IS_TRANSSION_DEVICES;
                            Log.d(tag, "isVendorDevices:" + isVendorDevices);
                            // All four conditions must hold. The flag is cleared before disable(),
                            // so a second close request that follows is a no-op.
                            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && enabledByApp && isVendorDevices) {
                                enabledByApp = false;
                                TransLog.INSTANCE.bleD("因为由XShare开启的用户蓝牙，满足关闭条件，开始关闭蓝牙");
                                bluetoothAdapter.disable();
                            } else {
                                TransLog.INSTANCE.bleD("xshare 关闭蓝牙条件不满足");
                            }
                        } catch (Exception e) {
                            TransLog.INSTANCE.bleE("关闭蓝牙开关端异常:" +
                                    e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                }

            }
        };
        // The context must be set before hadLeFeature runs, because the check reads the package
        // manager from it.
        appContext = TransBaseApplication.transBaseApplication.getApplicationContext();
        if (hadLeFeature()) {
            bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();

        } else {
            Log.e(tag, "This Phone is not Support LE");
        }
    }

    /**
     * Holder idiom. The JVM creates the instance, and so starts the looper thread, once and
     * thread-safely on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final BleManager instance = new BleManager();
    }

    public static BleManager getInstance() {
        return BleManager.InstanceHolder.instance;
    }

    public boolean hadLeFeature() {
        if (!hasLe) {
            PackageManager pm = appContext.getPackageManager();
            // Asks the package manager whether the device declares the BLE feature. The answer
            // does not depend on whether Bluetooth is currently switched on.
            hasLe = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            if (!hasLe) {
                TransLog.INSTANCE.bleE("警告：当前设备不支持BLE功能");
            } else {
                TransLog.INSTANCE.bleE("正常：当前设备支持BLE功能");
            }
        }
        return hasLe;
    }

    /**
     * 是否支持多广播模式
     */
    public boolean isMultipleAdvertisementSupported() {
        // Returns false when the adapter was never obtained, for example on devices without BLE.
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isMultipleAdvertisementSupported();
        }
        return false;
    }

    /**
     * 打开蓝牙
     */
    public void openBluetooth() {
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (handler != null) {
            // Only queues the request. Whether the adapter is actually switched on is decided
            // later on the looper thread.
            handler.sendEmptyMessage(OPEN_BLUE_TOOTH);
            TransLog.INSTANCE.bleD("蓝牙未打开了，由XShare打开");
        }
    }

    /**
     * 关闭蓝牙
     */
    public void resetBluetooth() {
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(CLOSE_BLUE_TOOTH);
            TransLog.INSTANCE.bleD("XShare准备关闭蓝牙");
        }
    }

    /**
     * 开启低功耗蓝牙
     */
    public void startBleServer(BleScanListener listener) {
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (handler != null) {
            // The server is created and started on the handler thread, after any stop queued
            // before. A second call only swaps the listener and starts it again.
            TransLog.INSTANCE.bleD("XShare准备启动低功耗蓝牙");
            handler.sendMessage(handler.obtainMessage(INIT_BLE_SERVER, listener));
        }
    }

    /**
     * 停止低功耗服务端
     */
    public void stopBleServer() {
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (handler != null) {
            // Queued behind any earlier start, so a start followed by a stop runs in that order on
            // the looper thread.
            handler.sendEmptyMessage(STOP_BLE_SERVER);
            TransLog.INSTANCE.bleD("XShare停止低功耗蓝牙服务端");
        }
    }

    /**
     * 开启低功耗客户端
     */
    public void startBleClient(WifiDeviceBean device) {
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (handler != null) {
            // The client is created on the caller's thread before its message is queued, so the
            // handler case finds it non-null. The adapter passed in may be null on devices without
            // BLE.
            if (bleClient == null) {
                bleClient = new BleClient(appContext, bluetoothAdapter);
            }
            // Sets both what and obj on the message so the INIT_BLE_CLIENT case receives the
            // device to scan for.
            Message m = handler.obtainMessage(INIT_BLE_CLIENT);
            if (m == null) {
                m = new Message();
            }
            m.obj = device;
            m.what = INIT_BLE_CLIENT;
            TransLog.INSTANCE.bleD("XShare准备开启蓝牙扫描");
            handler.sendMessage(m);
        }
    }

    /**
     * 服务端的Wi-Fi热点信息写入到低功耗蓝牙客户端
     */
    public void updateBleClientWifiInfo(WifiDeviceBean device) {
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (handler != null) {
            // Uses the same lazy creation as startBleClient, so an update that arrives first still
            // finds a client.
            if (bleClient == null) {
                bleClient = new BleClient(appContext, bluetoothAdapter);
            }
            Message m = handler.obtainMessage(UPDATE_BLE_CLIENT_WIFI_INFO);
            if (m == null) {
                m = new Message();
            }
            m.obj = device;
            m.what = UPDATE_BLE_CLIENT_WIFI_INFO;
            TransLog.INSTANCE.bleD("XShare更新蓝牙设备信息");
            handler.sendMessage(m);
        }
    }

    /**
     * 停止低功耗客户端
     */
    public void stopBleClient() {
        // Logs before the monkey check, unlike the other request methods.
        TransLog.INSTANCE.bleD("XShare停止低功耗蓝牙客户端");
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(DESTROY_BLE_CLIENT);
        }
    }

    public void releaseBleManager() {
        try {
            // quitSafely lets the looper finish messages that are already due and then stop.
            // Because the holder never rebuilds the singleton, the manager stays inactive for the
            // rest of the process after this.
            if (handlerThread != null && handlerThread.isAlive()) {
                handlerThread.quitSafely();
                handlerThread.interrupt();
                handlerThread = null;
            }
            if (handler != null) {
                // Removes anything still queued so pending requests are discarded rather than run.
                // Clearing the field then makes every public request method return without
                // sending.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
