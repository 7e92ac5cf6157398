/*
 * Scans for BLE peripherals advertising the service UUID in BleConfig, connects to one at a time
 * over GATT, finds its write characteristic and writes the command chunks built from the current
 * WifiDeviceBean. A private HandlerThread drives the loop. MSG_GAP_SCAN starts a 5 s scan window,
 * MSG_GAP_STOP_SCAN ends it and schedules the next one, and the scanner, busy and discovery
 * messages retry after failures. Scan and GATT callbacks feed back into that loop by posting
 * MSG_GAP_SCAN or calling startProcessConnect. mBleDevicesList holds devices found so far, keyed
 * by address, and hadConnect holds those whose first write was accepted, so each device is served
 * once until init or stopLeScan clears both. init must run before a device is found, because
 * onServicesDiscovered uses the BleCMD it creates.
 */
package com.zenledex.wifi.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.zenledex.business.utils.LogUtils;
import com.zenledex.business.wifi.WifiDeviceBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("MissingPermission")
class BleClient {
    private final String TAG = BleClient.class.getSimpleName();

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBluetoothLeScanner;
    private ScanCallback mScanCallback;
    /**
     * Caps two retry loops: fetching a scanner in getBluetoothLeScanner and re-requesting
     * discovery in reCheckDiscovery.
     */
    private final int retryCounts = 10;
    /**
     * Message codes handled by the Handler built in initHandlerThread; only their distinctness
     * matters.
     */
    private final int MSG_GAP_SCAN = 0xFF1101;
    private final int MSG_GAP_STOP_SCAN = 0xFF1102;
    private final int MSG_GET_SCANNER = 0xFF1103;
    private final int MSG_GATT_CONNECT_BUSY = 0xFF1104;
    private final int MSG_CHECK_DISCOVERY = 0xFF1105;
    /**
     * Length in milliseconds of one scan window, and the delay before retrying after startScan
     * throws.
     */
    private final long SCAN_GAT_TIME = 5000;
    private String currentConnectUUID;

    /**
     * True while a chunk from mCmdQueue has been handed to writeCharacteristic; closeConn resets
     * it, and onServicesDiscovered reads it to decide whether to rescan.
     */
    private boolean sending = false;

    /**
     * Every advertising device that matched the service UUID, keyed by address. Entries are
     * removed when connecting fails, so the next startProcessConnect moves on to another device.
     */
    private Map<String, BluetoothDevice> mBleDevicesList;
    /**
     * Addresses whose first command write was accepted. Both the scan callback and
     * startProcessConnect skip these, so a device is not sent the data twice.
     */
    private Map<String, BluetoothDevice> hadConnect;
    private int startRetry = 0;
    private int discoveryRetry = 0;

    /**
     * Remaining command chunks for the current device; onCharacteristicWrite takes one per
     * completed write.
     */
    private LinkedBlockingQueue<byte[]> mCmdQueue;
    private BluetoothDevice mBluetoothDevice;
    /**
     * The GATT object returned by connectGatt; writes and closeConn go through it.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * The GATT object delivered to onConnectionStateChange; discoverServices and reCheckDiscovery
     * use this one.
     */
    private BluetoothGatt mConnectedGatt;
    private BluetoothGattCharacteristic mCharacteristic;
    private Context mApplicationContext;
    private WifiDeviceBean mWifiDeviceBean;
    private BleCMD bleCMD;
    private boolean onScanningFlag = false;

    /**
     * Prepares the scan filter and settings once, so every later startScan reuses them, and starts
     * the handler thread. Any exception is only printed, which leaves the object without a filter
     * or handler.
     */
    public BleClient(Context applicationContext, BluetoothAdapter bluetoothAdapter) {
        this.mApplicationContext = applicationContext;
        this.mBluetoothAdapter = bluetoothAdapter;
        this.mBleDevicesList = new ConcurrentHashMap<>();
        this.hadConnect = new HashMap<>();
        try {
            // Scan results are limited to advertisements carrying the configured service UUID;
            // onScanResult checks the UUID again.
            scanFilter = new ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid.fromString(BleConfig.XSHARE_SERVER_UUID.toString()))
                    .build();
            scanFilters = new ArrayList<>();
            scanFilters.add(scanFilter);
            this.mScanBuilder = new ScanSettings.Builder();
            this.mScanBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            // The callback type setter is only called on API 23 and above; older versions keep the
            // builder default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.mScanBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            }
            initHandlerThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to a new target network. Scanning stops, and if devices are already known,
     * startProcessConnect tries the first one not yet served. It rescans if all of them have been
     * served.
     */
    public void updateWifiDeviceBean(WifiDeviceBean wifiDeviceBean) {
        try {
            this.mWifiDeviceBean = wifiDeviceBean;
            stopLeScanAndConnect();
            // With no known devices the scan is not restarted here; the pending MSG_GAP_STOP_SCAN
            // cycle or a later init starts it again.
            if (this.mBleDevicesList != null && !this.mBleDevicesList.isEmpty()) {
                startProcessConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier thread and handler, so at most one message loop exists per client;
     * every MSG_* code then runs serially on this thread.
     */
    private void initHandlerThread() {
        LogUtils.e(TAG, "initHandlerThread");
        try {
            // quitSafely lets messages that are already due finish, and removeCallbacksAndMessages
            // drops the delayed ones from the old handler.
            if (mHandlerThread != null && mHandlerThread.isAlive()) {
                mHandlerThread.quitSafely();
                mHandlerThread.interrupt();
                mHandlerThread = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mHandlerThread = new HandlerThread("BleClient", Process.THREAD_PRIORITY_DEFAULT);
        this.mHandlerThread.start();
        // dispatchMessage is overridden, so every message is routed by its what code alone.
        mHandler = new Handler(this.mHandlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GAP_SCAN:
                        startBleScan();
                        break;
                    // Ends the current scan window and starts the next after 1.5 s. Together with
                    // the 5 s delay posted in startBleScan this gives a repeating 5 s scan, 1.5 s
                    // pause cycle.
                    case MSG_GAP_STOP_SCAN:
                        try {
                            if (mHandler != null) {
                                stopLeScanAndConnect();
                                mHandler.sendEmptyMessageDelayed(MSG_GAP_SCAN, 1500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_GET_SCANNER:
                        getBluetoothLeScanner();
                        break;
                    case MSG_GATT_CONNECT_BUSY:
                        processBleConnectBusy();
                        break;
                    case MSG_CHECK_DISCOVERY:
                        reCheckDiscovery();
                        break;
                }
            }
        };
    }
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Starts a fresh session for the given network. Clearing both maps makes every device eligible
     * again, including ones already sent data. A new BleCMD is created and a scan is queued on the
     * handler thread.
     */
    public void init(WifiDeviceBean wifiDeviceBean) {
        try {
            if (this.mBleDevicesList != null) {
                this.mBleDevicesList.clear();
            }
            if (this.hadConnect != null) {
                this.hadConnect.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // stopLeScan nulls the handler, so init rebuilds the thread when it is called again
            // after a teardown.
            if (mHandler == null) {
                initHandlerThread();
            }
            LogUtils.e(TAG, "BleClient onScanResult Start Scan");
            this.mWifiDeviceBean = wifiDeviceBean;
            bleCMD = new BleCMD();
            startRetry = 0;
            initScanCallBack();
            mHandler.sendEmptyMessage(MSG_GAP_SCAN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ScanFilter scanFilter;
    private ArrayList<ScanFilter> scanFilters;
    private ScanSettings.Builder mScanBuilder;

    /**
     * Creates the scan callback only when none exists. stopLeScanAndConnect nulls it after each
     * stop, so every scan normally gets a new instance.
     */
    private void initScanCallBack() {
        if (null == mScanCallback) {
            mScanCallback = new ScanCallback() {
                // Reads only the first advertised service UUID. A missing scan record or an empty
                // UUID list throws inside the try and is only logged.
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    LogUtils.e(TAG, "result ： " + result.toString());
                    try {
                        List<ParcelUuid> resultUuids = result.getScanRecord().getServiceUuids();
                        if (null != resultUuids && null != resultUuids.get(0)) {
                            UUID targetUUID = resultUuids.get(0).getUuid();
                            if (targetUUID != null) {
                                String tUUIDStr = targetUUID.toString();
                                // Duplicate reports of the same address are ignored, because
                                // CALLBACK_TYPE_ALL_MATCHES may report a device many times in one
                                // window.
                                if (tUUIDStr.equals(BleConfig.XSHARE_SERVER_UUID.toString()) && !mBleDevicesList.containsKey(result.getDevice().getAddress())) {
                                    LogUtils.d(TAG, "XShare onScanResult Address:" + result.getDevice().getAddress());
                                    mBleDevicesList.put(result.getDevice().getAddress(), result.getDevice());
                                    // Connects at once instead of waiting for the window to end,
                                    // but only when a target SSID is set and this address has not
                                    // already been served.
                                    if (mWifiDeviceBean != null && !TextUtils.isEmpty(mWifiDeviceBean.getWifiSSID())
                                            && mHandler != null && !hadConnect.containsKey(result.getDevice().getAddress())) {
                                        stopLeScanAndConnect();
                                        startConnect(result.getDevice());
                                    }
                                } else {
                                    LogUtils.d(TAG, "Not XShare Address Or Had Add:" + result.getDevice().getAddress());
                                }
                            } else {
                                LogUtils.d(TAG, "Not XShare Address:" + result.getDevice().getAddress());
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.d(TAG, "mBluetoothLeScanner Exception:" + e.getMessage());
                    }

                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                    LogUtils.e(TAG, "onBatchScanResults Size:" + results.size());
                }

                // Stops the scan, drops any GATT connection and restarts scanning right away.
                // Removing a queued MSG_GAP_SCAN first keeps just one scan request pending.
                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    try {
                        LogUtils.d(TAG, "onScanFailed:" + errorCode);
                        stopLeScanAndConnect();
                        if (mHandler != null) {
                            closeConn();
                            mHandler.removeMessages(MSG_GAP_SCAN);
                            mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
        }
    }

    /**
     * Runs on the handler thread. It fetches the scanner again on every call, because the adapter
     * can hand out a different one or null after Bluetooth is toggled.
     */
    private void startBleScan() {
        try {
            if (null != mBluetoothAdapter) {
                mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (mScanCallback == null) {
                    initScanCallBack();
                }
                if (mBluetoothLeScanner != null && mBluetoothAdapter.isEnabled()) {
                    // startScan runs on a new thread, so the handler thread is not blocked;
                    // startRetry and the stop message are also set from there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            startRetry = 0;
                            LogUtils.e(TAG, "mBluetoothLeScanner.startScan()");
                            onScanningFlag = true;
                            try {
                                mBluetoothLeScanner.startScan(scanFilters, mScanBuilder.build(), mScanCallback);
                                if (null != mHandler) {
                                    // Schedules the end of this window; startConnect removes this
                                    // message when it connects to a device first.
                                    mHandler.sendEmptyMessageDelayed(MSG_GAP_STOP_SCAN, SCAN_GAT_TIME);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                if (null != mHandler) {
                                    // If startScan throws, the scanner is fetched again after 5 s
                                    // rather than rescanning right away.
                                    mHandler.sendEmptyMessageDelayed(MSG_GET_SCANNER, SCAN_GAT_TIME);
                                }
                            }
                        }
                    }).start();
                } else {
                    // With no scanner or a disabled adapter it polls for a scanner every 300 ms
                    // while startRetry is below 10. Otherwise it waits 5 s and tries a full scan
                    // again.
                    if (mHandler != null) {
                        if (startRetry < retryCounts) {
                            mHandler.sendEmptyMessageDelayed(MSG_GET_SCANNER, 300);
                        } else {
                            LogUtils.e(TAG, "startBleScan sendEmptyMessage(MSG_GAP_SCAN)");
                            mHandler.sendEmptyMessageDelayed(MSG_GAP_SCAN, SCAN_GAT_TIME);
                        }
                    }
                }
            } else {
                Log.e(TAG, "mBluetoothAdapter is Null ,Can't Start Scan");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call with a null scanner and startRetry below 10 adds one and polls again 300 ms later.
     * With a scanner, or after 10 failed polls (about 3 s), it stops any scan and queues
     * MSG_GAP_SCAN. Each call also asks BleManager to turn Bluetooth on.
     */
    private void getBluetoothLeScanner() {
        try {
            mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (mBluetoothLeScanner == null && startRetry < retryCounts) {
                if (mHandler != null) {
                    startRetry++;
                    mHandler.removeMessages(MSG_GET_SCANNER);
                    mHandler.sendEmptyMessageDelayed(MSG_GET_SCANNER, 300);
                }
            } else {
                if (mHandler != null) {
                    stopLeScanAndConnect();
                    mHandler.removeMessages(MSG_GAP_SCAN);
                    LogUtils.e(TAG, "getBluetoothLeScanner sendEmptyMessage(MSG_GAP_SCAN)");
                    mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            }
            BleManager.getInstance().openBluetooth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the next found device not in hadConnect, stores its address in currentConnectUUID and
     * connects. Without devices, an SSID or an unserved device it rescans. startConnect and the
     * GATT callbacks call it again after each failure, so it moves through the devices one at a
     * time.
     */
    private void startProcessConnect() {
        try {
            if (mBleDevicesList != null && !mBleDevicesList.isEmpty()
                    && mWifiDeviceBean != null
                    && !TextUtils.isEmpty(mWifiDeviceBean.getWifiSSID())) {
                stopLeScanAndConnect();
                boolean connecting = false;
                // The map gives no iteration order, so which unserved device is tried first is not
                // fixed.
                for (Map.Entry<String, BluetoothDevice> entry : mBleDevicesList.entrySet()) {
                    if (!hadConnect.containsKey(entry.getKey())) {
                        connecting = true;
                        currentConnectUUID = entry.getKey();
                        startConnect(entry.getValue());
                        break;
                    }
                }
                if (!connecting) {
                    stopLeScanAndConnect();
                    LogUtils.e(TAG, "startProcessConnect sendEmptyMessage(MSG_GAP_SCAN)");
                    mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            } else {
                // Clearing pending scan and scanner messages before posting keeps one scan request
                // in the queue instead of several.
                if (mHandler != null) {
                    stopLeScanAndConnect();
                    mHandler.removeMessages(MSG_GAP_SCAN);
                    mHandler.removeMessages(MSG_GET_SCANNER);
                    LogUtils.e(TAG, "startProcessConnect (Devices is null)sendEmptyMessage(MSG_GAP_SCAN)");
                    mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Stops only the scan; GATT connections are left alone. It does nothing unless scanner,
     * adapter and callback all exist.
     */
    private void stopLeScanAndConnect() {
        try {
            if (null != mBluetoothLeScanner
                    && null != mBluetoothAdapter
                    && null != mScanCallback) {
                mBluetoothLeScanner.stopScan(mScanCallback);
                startRetry = 0;
                // Nulling the callback makes the next startBleScan build a fresh one and makes
                // repeated calls here no-ops.
                mScanCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to one device with autoConnect off. Results arrive in mBluetoothGattCallback, and
     * discoveryRetry restarts at 0 for the new device.
     */
    public void startConnect(BluetoothDevice bluetoothDevice) {
        try {
            // Stops the scheduled end of the scan window, which would otherwise start a new scan
            // 1.5 s later, in the middle of the connection.
            if (mHandler != null) {
                mHandler.removeMessages(MSG_GAP_STOP_SCAN);
            }
            // Closes the previous GATT first, so only one connection is open at a time.
            closeConn();
            if (null != bluetoothDevice) {
                mBluetoothDevice = bluetoothDevice;
                LogUtils.e(TAG, "startConnect, Mac Address=" + mBluetoothDevice.getAddress() + " , Devices Name:" + mBluetoothDevice.getName());
                discoveryRetry = 0;
                // On API 21 and 22 the connect call passes TRANSPORT_LE through reflection; later
                // versions use the public three-argument connectGatt.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                    mBluetoothGatt = hookBleConnectGatt(bluetoothDevice, mApplicationContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
                } else {
                    mBluetoothGatt = mBluetoothDevice.connectGatt(mApplicationContext, false, mBluetoothGattCallback);
                }

                // A null GATT counts as a failed connect. The device is dropped from the found
                // list and the next one is tried, with no wait for a callback.
                if (null == mBluetoothGatt) {
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_GAP_SCAN);
                        mHandler.removeMessages(MSG_GET_SCANNER);
                    }
                    mBleDevicesList.remove(bluetoothDevice.getAddress());
                    startProcessConnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Invokes the four-argument connectGatt(Context, boolean, BluetoothGattCallback, int) declared
     * on the device's class by reflection. Any Throwable, including a missing method, is logged
     * and turned into null, which startConnect handles as a failed connection.
     */
    public BluetoothGatt hookBleConnectGatt(BluetoothDevice mBluetoothDevice, Context mApplicationContext, boolean autoConnect, BluetoothGattCallback bluetoothGattCallback, int BLUETOOTH_DEVICE_TRANSPORT) {
        try {
            Class<?> bluetoothDeviceClass = mBluetoothDevice.getClass();
            Method connectGatt = bluetoothDeviceClass.getDeclaredMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
            return (BluetoothGatt) connectGatt.invoke(mBluetoothDevice, mApplicationContext, autoConnect, bluetoothGattCallback, BLUETOOTH_DEVICE_TRANSPORT);
        } catch (Throwable e) {
            Log.e(TAG, "mBluetoothDevice.connectGatt:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the sending flag and disconnects, then closes mBluetoothGatt. mConnectedGatt is not
     * touched here.
     */
    private void closeConn() {
        try {
            sending = false;
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the handler thread, so the 200 ms sleep also delays every other queued message
     * before the next device is tried.
     */
    private void processBleConnectBusy() {
        try {
            stopLeScanAndConnect();
            //延迟发送
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            startProcessConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each round sleeps 100 ms on the handler thread, requests discovery from a new thread and
     * schedules the next check 200 ms later, so rounds come roughly every 300 ms. After 10 rounds
     * (discoveryRetry reaches retryCounts) it gives up and rescans; startConnect resets the count.
     */
    private void reCheckDiscovery() {
        try {
            if (discoveryRetry < retryCounts) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean discoverStatus = mConnectedGatt.discoverServices();
                        discoveryRetry++;
                        LogUtils.e(TAG, "onConnectionStateChange, requested =" + discoverStatus);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(MSG_CHECK_DISCOVERY, 200);
                        }
                    }
                }).start();
            } else {
                if (mHandler != null) {
                    stopLeScanAndConnect();
                    LogUtils.e(TAG, "reCheckDiscovery sendEmptyMessage(MSG_GAP_SCAN)");
                    mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns connection, discovery and write events into the next step. A successful connect leads
     * to discovery, discovery leads to the first write, and each write completion sends the next
     * chunk. Every failure ends in a rescan or a move to the next device.
     */
    public BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            try {
                BluetoothDevice dev = gatt.getDevice();
                mConnectedGatt = gatt;
                LogUtils.e(TAG, String.format("onConnectionStateChange:%s,%s,%s,%s",
                        dev.getName(), dev.getAddress(), status, newState));
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    LogUtils.e(TAG, "Connect Succeed , onConnectionStateChange, gatt.discoverServices()");
                    boolean discoverStatus = mConnectedGatt.discoverServices();
                    LogUtils.e(TAG, "onConnectionStateChange, mConnectedGatt.discoverServices() result =" + discoverStatus);
                } else {
                    closeConn();
                    if (mBleDevicesList.containsKey(gatt.getDevice().getAddress())) {
                        mBleDevicesList.remove(gatt.getDevice().getAddress());
                    }
                    startProcessConnect();
                    LogUtils.e(TAG, "Connect Failed ,  UUID=" + currentConnectUUID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Looks for the configured service among the discovered ones and starts the write sequence
        // on its write characteristic. The outer condition below holds exactly when sending is
        // false, so it rescans whenever no write is in flight: service missing, device already
        // served, characteristic missing or first write refused.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            try {
                LogUtils.e(TAG, String.format("onServicesDiscovered:%s,%s,%s",
                        gatt.getDevice().getName(), gatt.getDevice().getAddress(), status));
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    boolean findXShare = false;
                    for (BluetoothGattService service : gatt.getServices()) {
                        UUID xshareUUid = service.getUuid();
                        LogUtils.e(TAG, "Gatt Services's UUID:" + xshareUUid);
                        if (xshareUUid != null && xshareUUid.toString().equals(BleConfig.XSHARE_SERVER_UUID.toString())) {
                            LogUtils.e(TAG, "Find XShare UUID:" + xshareUUid);
                            findXShare = true;
                            String macAddress = gatt.getDevice().getAddress();
                            // A device already in hadConnect is skipped here, leaving sending
                            // false, so the code falls through to a rescan.
                            if (hadConnect.containsKey(macAddress)) {
                                continue;
                            }
                            mCharacteristic = service.getCharacteristic(BleConfig.UUID_CHAR_WRITE);
                            //开始发送数据
                            mCmdQueue = bleCMD.getWifiInfoCmdQue(BleUtil.convertToBleDevices(mWifiDeviceBean).createBleStr());
                            if (mCmdQueue != null && mCharacteristic != null) {
                                mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                                byte[] sendByte = mCmdQueue.poll();
                                mCharacteristic.setValue(sendByte);
                                sending = true;
                                boolean sendStatus = mBluetoothGatt.writeCharacteristic(mCharacteristic);
                                // The device counts as served as soon as the first chunk is
                                // accepted, before the remaining chunks are sent.
                                if (sendStatus) {
                                    hadConnect.put(macAddress, mBleDevicesList.get(macAddress));
                                } else {
                                    closeConn();
                                }
                                LogUtils.e(TAG, "sendStatus:" + sendStatus);
                            }
                            break;
                        }
                    }
                    if ((!findXShare && !sending) || (sending == false)) {
                        //如果找到了XShare则不需要继续扫描。
                        if (mHandler != null) {
                            stopLeScanAndConnect();
                            mHandler.removeMessages(MSG_GAP_SCAN);
                            LogUtils.e(TAG, "onServicesDiscovered Succeed sendEmptyMessage(MSG_GAP_SCAN)");
                            mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                        }
                    }
                    LogUtils.e(TAG, "Find XShare Result:" + findXShare + ", Sending Status：" + sending);
                } else {
                    // A failed discovery gives up on this device and rescans; the connection is
                    // left open here until the next startConnect closes it.
                    if (mHandler != null) {
                        stopLeScanAndConnect();
                        mHandler.removeMessages(MSG_GAP_SCAN);
                        LogUtils.e(TAG, "onServicesDiscovered Failed sendEmptyMessage(MSG_GAP_SCAN)");
                        mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Logs the value decoded with the platform default charset; reads are not part of the
        // write sequence.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String valueStr = new String(characteristic.getValue());
            LogUtils.e(TAG, "onCharacteristicRead:" + valueStr);
        }

        // Sends one chunk per completed write, so at most one write from mCmdQueue is pending. For
        // example, a queue of three chunks means one write from onServicesDiscovered and two from
        // here, and the third completion finds the queue empty and ends the session.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            try {
                LogUtils.e(TAG, "onCharacteristicWrite:" + new String(characteristic.getValue()));
                if (mCmdQueue != null && mCmdQueue.size() > 0) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    sending = true;
                    byte[] sendByte = mCmdQueue.poll();
                    characteristic.setValue(sendByte);
                    boolean sendStatus = mBluetoothGatt.writeCharacteristic(characteristic);
                    LogUtils.e(TAG, "onCharacteristicWrite sendStatus:" + sendStatus);
                    // If the stack refuses the write, the remaining chunks are abandoned with the
                    // connection and a new scan starts.
                    if (!sendStatus) {
                        LogUtils.e(TAG, "Send CMD refused");
                        closeConn();
                        stopLeScanAndConnect();
                        if (mHandler != null) {
                            mHandler.removeMessages(MSG_GAP_SCAN);
                            LogUtils.e(TAG, "onCharacteristicWrite Finished sendEmptyMessage(MSG_GAP_SCAN)");
                            mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                        }
                    }
                } else {
                    // Queue drained: the device has received every chunk, so the link is closed
                    // and scanning resumes for other devices.
                    closeConn();
                    stopLeScanAndConnect();
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_GAP_SCAN);
                        LogUtils.e(TAG, "onCharacteristicWrite No CMD sendEmptyMessage(MSG_GAP_SCAN)");
                        mHandler.sendEmptyMessage(MSG_GAP_SCAN);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logs notification data only; nothing in the flow reacts to it.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String valueStr = new String(characteristic.getValue());
            LogUtils.e(TAG, "onCharacteristicChanged:" + valueStr);
        }

        // Descriptor callbacks only log the raw bytes.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String valueStr = Arrays.toString(descriptor.getValue());
            LogUtils.e(TAG, "onDescriptorRead:" + valueStr);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String valueStr = Arrays.toString(descriptor.getValue());
            LogUtils.e(TAG, "onDescriptorWrite:" + valueStr);
        }
    };

    /**
     * Full teardown. It closes the GATT link, stops scanning, ends the handler thread and nulls
     * the handler, so every pending retry is cancelled and init must run again. Then it sends
     * disconnect commands to the devices that were served.
     */
    public void stopLeScan() {
        try {
            closeConn();
            // Stopping the scan is skipped when the adapter is disabled; mScanCallback is kept
            // here, unlike in stopLeScanAndConnect.
            if (null != mBluetoothLeScanner
                    && mBluetoothAdapter.isEnabled()
                    && (null != mScanCallback)) {
                mBluetoothLeScanner.stopScan(mScanCallback);
            }
            if (mHandlerThread != null && mHandlerThread.isAlive()) {
                mHandlerThread.quitSafely();
                mHandlerThread.interrupt();
                mHandlerThread = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

            // Both maps are cleared only inside the callback given to startSendDisconnectCmd
            // rather than straight away, so hadConnect still holds its entries when it is handed
            // over.
            BleDisConnect bleDisConnect = new BleDisConnect(hadConnect, mWifiDeviceBean);
            bleDisConnect.startSendDisconnectCmd(() -> {
                try {
                    if (mBleDevicesList != null) {
                        mBleDevicesList.clear();
                    }
                    if (hadConnect != null) {
                        hadConnect.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
