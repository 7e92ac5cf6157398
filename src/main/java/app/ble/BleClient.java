/*
 * Scans over Bluetooth LE for peripherals advertising the service UUID from BleConfig, connects to
 * each one not yet served, and writes a chunked encoding of the current WifiDeviceBean to it. A
 * private HandlerThread drives the cycle: MSG_GAP_SCAN starts a scan, MSG_SCAN_TIME_OUT stops it
 * after 5 s and rescans 1.5 s later, and MSG_SCAN_CHECK waits for a scanner. gattCallback takes
 * each link from connection through service discovery to one chunk write per completion, then
 * MSG_CONNECT_CHECK picks the next device. foundDevices and sentDevices record the addresses seen
 * and served, and chunkCodec exists only after startScan, which the write path needs.
 */
package app.ble;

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

import com.zenledex.business.utils.TransLog;
import com.zenledex.business.wifi.WifiDeviceBean;
import com.zenledex.wifi.bluetooth.BleConfig;
import com.zenledex.wifi.bluetooth.BleDisConnect;
import com.zenledex.wifi.bluetooth.BleManager;
import com.zenledex.wifi.bluetooth.BleUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Lint's permission check is switched off for the whole class, so callers must already hold the
 * Bluetooth scan and connect permissions before calling any method here.
 */
@SuppressLint("MissingPermission")
public class BleClient {
    /**
     * Message what codes understood by the handler built in initHandlerThread; each stands for one
     * step of the scan and connect cycle and is sent, delayed or removed by the methods below.
     */
    private static final int MSG_GAP_SCAN = 16716033;
    private static final int MSG_SCAN_TIME_OUT = 16716034;
    private static final int MSG_SCAN_CHECK = 16716035;
    private static final int MSG_CONNECT_CHECK = 16716036;
    private static final int MSG_DISCOVERY_CHECK = 16716037;

    public final String tag = BleClient.class.getSimpleName();
    public final BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bluetoothLeScanner;
    public ScanCallback scanCallback;
    /**
     * Matching advertisers keyed by MAC address string; written from the scan callback and read or
     * pruned from the GATT callback and the handler thread. An address is removed when its
     * connection fails, so a later scan can add it again.
     */
    public final Map<String, BluetoothDevice> foundDevices;
    /**
     * Addresses whose first chunk write was accepted; startProcessConnect and the scan callback
     * skip these, and release hands the map to BleDisConnect.
     */
    public final Map<String, BluetoothDevice> sentDevices;
    public WifiDeviceBean wifiDeviceBean;
    public BluetoothDevice bluetoothDevice;
    /**
     * Handle returned by connectGatt; chunk writes and disconnectGatt always go through this one.
     */
    public BluetoothGatt gatt;
    /**
     * Handle passed to onConnectionStateChange, overwritten on every state change;
     * discoverServices calls, including retries, use it.
     */
    public BluetoothGatt connectedGatt;
    public final Context context;
    /**
     * True once a chunk write has been started on the current link; disconnectGatt clears it, and
     * onServicesDiscovered reads it to decide whether to go back to scanning.
     */
    public boolean sending = false;
    /**
     * Encoded chunks still to send: the head goes out in onServicesDiscovered and each
     * onCharacteristicWrite sends the next one.
     */
    public LinkedBlockingQueue<byte[]> writeQueue;
    public BluetoothGattCharacteristic writeCharacteristic;
    public boolean scanning;
    public ScanFilter serviceFilter;
    public ArrayList<ScanFilter> scanFilters;
    public ChunkCodec chunkCodec;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Counts scanner polls in checkBluetoothLeScanner; at 10 the polling falls back to 1.5 s
     * rescans, and a started scan or stopScan resets it to 0.
     */
    public int scanRetryCount = 0;
    /**
     * Counts discoverServices retries for the current connection; connectDevice resets it and
     * retryDiscoverServices stops at 10.
     */
    public int discoveryRetryCount = 0;
    public ScanSettings.Builder scanSettingsBuilder;
    /**
     * Address picked by startProcessConnect; it is only written to the connection failure log.
     */
    public String connectingAddress;

    public BleClient(Context context, BluetoothAdapter mBluetoothAdapter) {
        this.context = context;
        this.bluetoothAdapter = mBluetoothAdapter;
        foundDevices = new ConcurrentHashMap<>();
        sentDevices = new HashMap<>();
        // Everything that can throw sits in this try, so a failure leaves the filter, settings or
        // handler fields null instead of failing construction; startScan rebuilds the handler if
        // it is null.
        try {
            serviceFilter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(BleConfig.XSHARE_SERVER_UUID.toString())).build();
            scanFilters = new ArrayList<>();
            scanFilters.add(serviceFilter);
            scanSettingsBuilder = new ScanSettings.Builder();
            scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            // setCallbackType exists only from API 23; CALLBACK_TYPE_ALL_MATCHES reports every
            // matching advertisement, so one device can arrive many times, and the foundDevices
            // check in the scan callback absorbs the repeats.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            }
            initHandlerThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any running worker thread and handler with fresh ones, so timers queued for an old
     * cycle cannot fire into the new one.
     */
    public final void initHandlerThread() {
        TransLog.INSTANCE.bleE(tag, "initHandlerThread");
        //移除之前的线程
        try {
            if (handlerThread != null && handlerThread.isAlive()) {
                // quitSafely lets messages that are already due finish and then ends the looper,
                // and the reference is dropped so a new thread can be started below.
                handlerThread.quitSafely();
                handlerThread.interrupt();
                handlerThread = null;
            }
            if (handler != null) {
                // A null token removes every pending message and callback on this handler.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //开启新的线程
        handlerThread = new HandlerThread("BleClient", Process.THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCAN_CHECK:
                        checkBluetoothLeScanner();
                        break;
                    // Ends a 5 s scan window and queues the next scan 1.5 s later, giving a
                    // repeating cycle of about 5 s scanning and 1.5 s pause until connectDevice
                    // removes this message.
                    case MSG_SCAN_TIME_OUT:
                        try {
                            if (handler != null) {
                                stopScan();
                                handler.sendEmptyMessageDelayed(MSG_GAP_SCAN, 1500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_GAP_SCAN:
                        startBleScan();
                        break;
                    case MSG_CONNECT_CHECK:
                        stopScanThenConnect();
                        break;
                    case MSG_DISCOVERY_CHECK:
                        retryDiscoverServices();
                        break;
                }
            }
        };
    }

    /**
     * Builds the callback only when none exists; stopScan sets it to null, so every new scan gets
     * a fresh callback object.
     */
    public final void initScanCallback() {
        if (scanCallback == null) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    TransLog.INSTANCE.bleD(tag, "result ： " + result.toString());
                    try {
                        // Only the first advertised service UUID is compared; a missing scan
                        // record or an empty UUID list throws here and ends in the catch below,
                        // which just logs it.
                        List<ParcelUuid> parcelUuids = result.getScanRecord().getServiceUuids();
                        if (parcelUuids != null && parcelUuids.get(0) != null) {
                            UUID uuid = parcelUuids.get(0).getUuid();
                            if (uuid != null) {
                                // Compares string forms of the UUIDs and skips addresses already
                                // recorded, so repeated advertisements from one device are only
                                // logged.
                                if (uuid.toString().equals(BleConfig.XSHARE_SERVER_UUID.toString())
                                        && !foundDevices.containsKey(result.getDevice().getAddress())) {
                                    TransLog.INSTANCE.bleD(tag, "XShare onScanResult Address:" + result.getDevice().getAddress());
                                    foundDevices.put(result.getDevice().getAddress(), result.getDevice());
                                    // Connects at once only when a bean with a non-empty SSID is
                                    // set and the address is not in sentDevices; otherwise the
                                    // device is just recorded for startProcessConnect or
                                    // updateWifiDevice to use later.
                                    if (wifiDeviceBean != null && !TextUtils.isEmpty(wifiDeviceBean.getWifiSSID())) {
                                        if (handler != null) {
                                            if (!sentDevices.containsKey(result.getDevice().getAddress())) {
                                                // The scan is stopped before connecting, and
                                                // connectDevice also cancels the pending scan
                                                // timeout so the cycle does not restart during the
                                                // connection.
                                                stopScan();
                                                connectDevice(result.getDevice());
                                            }
                                        }
                                    }
                                } else {
                                    TransLog.INSTANCE.bleD(tag, "Not XShare Address Or Had Add:" + result.getDevice().getAddress());
                                }
                            } else {
                                TransLog.INSTANCE.bleD(tag, "Not XShare Address:" + result.getDevice().getAddress());
                            }
                        }
                    } catch (Exception e) {
                        TransLog.INSTANCE.bleD(tag, "mBluetoothLeScanner Exception:" + e.getMessage());
                    }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                    TransLog.INSTANCE.bleE(tag, "onBatchScanResults Size:" + results.size());
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    try {
                        TransLog.INSTANCE.bleD(tag, "onScanFailed:" + errorCode);
                        stopScan();
                        if (handler != null) {
                            disconnectGatt();
                            handler.removeMessages(MSG_GAP_SCAN);
                            handler.sendEmptyMessage(MSG_GAP_SCAN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    /**
     * 开始查找附近的蓝牙Device
     */
    public final void startBleScan() {
        // Usually runs on the handler thread through MSG_GAP_SCAN; the scanner is fetched again
        // each time because getBluetoothLeScanner returns null while the adapter is off.
        try {
            if (bluetoothAdapter != null) {
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (scanCallback == null) {
                    initScanCallback();
                }
                // Without a scanner, or with the adapter off, this waits for one. Example: with
                // scanRetryCount under 10 a check runs every 300 ms, each raising the count, so
                // after about 3 s the count reaches 10 and retries then come as MSG_GAP_SCAN every
                // 1.5 s until a scanner appears.
                if (bluetoothLeScanner == null || !bluetoothAdapter.isEnabled()) {
                    if (handler != null) {
                        if (scanRetryCount < 10) {
                            handler.sendEmptyMessageDelayed(MSG_SCAN_CHECK, 300);
                        } else {
                            TransLog.INSTANCE.bleE(tag, "startBleScan sendEmptyMessage(MSG_GAP_SCAN)");
                            handler.sendEmptyMessageDelayed(MSG_GAP_SCAN, 1500);
                        }
                    }
                } else {
                    // startScan is issued from a new short-lived thread rather than the handler
                    // thread; that thread resets the retry count and arms the 5 s timeout that
                    // ends this scan window.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            scanRetryCount = 0;
                            TransLog.INSTANCE.bleE(tag, "mBluetoothLeScanner.startScan()");
                            scanning = true;
                            try {
                                bluetoothLeScanner.startScan(scanFilters, scanSettingsBuilder.build(), scanCallback);
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(MSG_SCAN_TIME_OUT, 5000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(MSG_SCAN_CHECK, 5000);
                                }
                            }
                        }
                    }).start();
                }
            } else {
                Log.e(tag, "mBluetoothAdapter is Null ,Can't Start Scan");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through MSG_SCAN_CHECK. While the scanner is still null and fewer than 10 polls have
     * run it polls again in 300 ms; otherwise it stops any scan and sends MSG_GAP_SCAN at once.
     */
    public final void checkBluetoothLeScanner() {
        try {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner == null && scanRetryCount < 10) {
                if (handler != null) {
                    scanRetryCount++;
                    // Removing before sending keeps at most one pending check in the queue.
                    handler.removeMessages(MSG_SCAN_CHECK);
                    handler.sendEmptyMessageDelayed(MSG_SCAN_CHECK, 300);
                }
            } else {
                if (handler != null) {
                    stopScan();
                    handler.removeMessages(MSG_GAP_SCAN);
                    TransLog.INSTANCE.bleE(tag, "getBluetoothLeScanner sendEmptyMessage(MSG_GAP_SCAN)");
                    handler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            }
            // Called on every pass, whichever branch ran above.
            BleManager.getInstance().openBluetooth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 建立连接
     */
    public final void startProcessConnect() {
        // Connects to the first foundDevices entry not yet in sentDevices, in the map's iteration
        // order rather than discovery order, and falls back to an immediate rescan when there is
        // no device, no bean or no SSID.
        try {
            if (foundDevices == null || foundDevices.isEmpty() || wifiDeviceBean == null || TextUtils.isEmpty(wifiDeviceBean.getWifiSSID())) {
                if (handler != null) {
                    stopScan();
                    // Pending scan and check messages are removed first, so only the rescan sent
                    // below stays queued.
                    handler.removeMessages(MSG_GAP_SCAN);
                    handler.removeMessages(MSG_SCAN_CHECK);
                    TransLog.INSTANCE.bleE(tag, "startProcessConnect (Devices is null)sendEmptyMessage(MSG_GAP_SCAN)");
                    handler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            } else {
                stopScan();
                boolean result = false;
                for (Map.Entry<String, BluetoothDevice> entry : foundDevices.entrySet()) {
                    if (!sentDevices.containsKey(entry.getKey())) {
                        result = true;
                        connectingAddress = entry.getKey();
                        connectDevice(entry.getValue());
                        break;
                    }
                }
                // Every found device has already been served, so only a new scan can turn up more
                // targets.
                if (!result) {
                    stopScan();
                    TransLog.INSTANCE.bleE(tag, "startProcessConnect sendEmptyMessage(MSG_GAP_SCAN)");
                    handler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when a scanner and a callback both exist; it then drops the callback and resets
     * scanRetryCount, so a second call does nothing until the next scan sets up a callback again.
     */
    public final void stopScan() {
        try {
            if (bluetoothLeScanner != null && bluetoothAdapter != null) {
                if (scanCallback != null) {
                    bluetoothLeScanner.stopScan(scanCallback);
                    scanRetryCount = 0;
                    scanCallback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 连接设备
     */
    public void connectDevice(BluetoothDevice device) {
        // Cancels the scan timeout, closes any previous link, and opens a new GATT connection with
        // autoConnect false, which makes a direct attempt instead of waiting in the background.
        try {
            if (handler != null) {
                handler.removeMessages(MSG_SCAN_TIME_OUT);
            }
            disconnectGatt();
            if (device != null) {
                bluetoothDevice = device;
                TransLog.INSTANCE.bleE(tag, "startConnect, Mac Address=" + bluetoothDevice.getAddress() + " , Devices Name:" + bluetoothDevice.getName());
                discoveryRetryCount = 0;
                // On API 21 and 22 the transport-taking connectGatt is reached by reflection with
                // TRANSPORT_LE; every other level uses the three-argument overload.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                    gatt = bluetoothDevice.connectGatt(context, false, gattCallback);
                } else {
                    gatt = connectGattReflective(device, context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                }
                // A null handle means the attempt could not start, so the address is forgotten,
                // queued scan messages are removed, and the next candidate is tried at once.
                if (gatt == null) {
                    if (handler != null) {
                        handler.removeMessages(MSG_GAP_SCAN);
                        handler.removeMessages(MSG_SCAN_CHECK);
                    }
                    foundDevices.remove(bluetoothDevice.getAddress());
                    startProcessConnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * docs: API 21和22时，connectGatt()里加入的参数LE.
     */
    public BluetoothGatt connectGattReflective(BluetoothDevice bluetoothDevice,
                                               Context context,
                                               boolean autoConnect,
                                               BluetoothGattCallback callback,
                                               int transport) {
        try {
            // Looks the four-argument connectGatt up on the device's runtime class and invokes it;
            // any Throwable, such as a missing method or a failed invoke, returns null, which
            // connectDevice treats as a failed connection.
            Method connectGattMethod = bluetoothDevice.getClass().getDeclaredMethod(
                    "connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
            return (BluetoothGatt) connectGattMethod.invoke(bluetoothDevice, context, autoConnect, callback, transport);
        } catch (Throwable e) {
            Log.e(tag, "mBluetoothDevice.connectGatt:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Created with the client, so every connection made by connectDevice reports to this one
     * callback object.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            try {
                BluetoothDevice device = gatt.getDevice();
                connectedGatt = gatt;
                TransLog.INSTANCE.bleE(tag, String.format("onConnectionStateChange:%s,%s,%s,%s", device.getName(), device.getAddress(), status, newState));
                // Only a successful status with the connected state moves on to service discovery;
                // the request result is just logged.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    TransLog.INSTANCE.bleE(tag, "Connect Succeed , onConnectionStateChange, gatt.discoverServices()");
                    boolean requested = connectedGatt.discoverServices();
                    TransLog.INSTANCE.bleE(tag, "onConnectionStateChange, mConnectedGatt.discoverServices() result =" + requested);
                } else {
                    // Any other status or state closes the link, forgets the address so a later
                    // scan can find it again, and goes straight to the next candidate.
                    disconnectGatt();
                    foundDevices.remove(gatt.getDevice().getAddress());
                    startProcessConnect();
                    TransLog.INSTANCE.bleE(tag, "Connect Failed ,  UUID=" + connectingAddress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            try {
                TransLog.INSTANCE.bleE(tag, String.format("onServicesDiscovered:%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), status));
                // A failed discovery drops this device from the cycle and restarts scanning at
                // once.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    if (handler != null) {
                        stopScan();
                        handler.removeMessages(MSG_GAP_SCAN);
                        TransLog.INSTANCE.bleE(tag, "onServicesDiscovered Failed sendEmptyMessage(MSG_GAP_SCAN)");
                        handler.sendEmptyMessage(MSG_GAP_SCAN);
                    }
                    return;
                }
                boolean find = false;
                // Looks for the configured service; after the first match with an unsent address,
                // at most one chunk write is started and the loop ends.
                for (BluetoothGattService service : gatt.getServices()) {
                    UUID uuid = service.getUuid();
                    TransLog.INSTANCE.bleE(tag, "Gatt Services's UUID:" + uuid);
                    if (uuid != null) {
                        if (uuid.toString().equals(BleConfig.XSHARE_SERVER_UUID.toString())) {
                            TransLog.INSTANCE.bleE(tag, "Find XShare UUID:" + uuid);
                            find = true;
                            //确保服务已经找到
                            String stringAddress = gatt.getDevice().getAddress();
                            if (!sentDevices.containsKey(stringAddress)) {
                                writeCharacteristic = service.getCharacteristic(BleConfig.UUID_CHAR_WRITE);
                                // The bean is converted to a string and split into chunks by
                                // chunkCodec; the first chunk is written here and the rest follow
                                // from onCharacteristicWrite.
                                writeQueue = chunkCodec.encodeFoundChunks(BleUtil.convertToBleDevices(wifiDeviceBean).createBleStr());
                                if (writeQueue != null && writeCharacteristic != null) {
                                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                                    writeCharacteristic.setValue(writeQueue.poll());
                                    sending = true;
                                    // The write goes through the handle from connectGatt, not the
                                    // gatt passed to this callback.
                                    boolean sendStatus = BleClient.this.gatt.writeCharacteristic(writeCharacteristic);
                                    // The address counts as served once the first chunk is
                                    // accepted, before the remaining chunks are sent; a refused
                                    // first write closes the link and leaves sending false.
                                    if (sendStatus) {
                                        sentDevices.put(stringAddress, foundDevices.get(stringAddress));
                                    } else {
                                        disconnectGatt();
                                    }
                                    TransLog.INSTANCE.bleE(tag, "sendStatus:" + sendStatus);
                                }
                                break;
                            }
                        }
                    }
                }
                // sending starts false for each link because connectDevice calls disconnectGatt,
                // so it is still false here when the service was missing, the address was already
                // served, the queue or characteristic was null, or the first write was refused;
                // scanning then restarts.
                if (!sending) {
                    if (handler != null) {
                        stopScan();
                        handler.removeMessages(MSG_GAP_SCAN);
                        TransLog.INSTANCE.bleE(tag, "onServicesDiscovered Succeed sendEmptyMessage(MSG_GAP_SCAN)");
                        handler.sendEmptyMessage(MSG_GAP_SCAN);
                    }
                }
                TransLog.INSTANCE.bleE(tag, "Find XShare Result:" + find + ", Sending Status：" + sending);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Decodes the bytes with the platform default charset and only logs them.
            String receiveStr = new String(characteristic.getValue());
            TransLog.INSTANCE.bleE(tag, "onCharacteristicRead:" + receiveStr);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            try {
                TransLog.INSTANCE.bleE(tag, "onCharacteristicWrite:" + new String(characteristic.getValue()));
                // Each completed write sends the next chunk. Example: a queue of 3 chunks sends
                // the first from onServicesDiscovered, the second and third from two passes here,
                // and the third completion finds the queue empty.
                if (writeQueue != null && writeQueue.size() > 0) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    sending = true;
                    characteristic.setValue(writeQueue.poll());
                    boolean sendStatus = BleClient.this.gatt.writeCharacteristic(characteristic);
                    TransLog.INSTANCE.bleE(tag, "onCharacteristicWrite sendStatus:" + sendStatus);
                    // A refused write closes the link and moves to the next device through
                    // MSG_CONNECT_CHECK; the address stays in sentDevices.
                    if (!sendStatus) {
                        TransLog.INSTANCE.bleE(tag, "Send CMD refused");
                        disconnectGatt();
                        stopScan();
                        if (handler != null) {
                            handler.removeMessages(MSG_GAP_SCAN);
                            handler.removeMessages(MSG_CONNECT_CHECK);
                            TransLog.INSTANCE.bleE(tag, "onCharacteristicWrite Finished sendEmptyMessage(MSG_CONNECT_CHECK)");
                            handler.sendEmptyMessage(MSG_CONNECT_CHECK);
                        }
                    }
                } else {
                    // All chunks are sent, so the link is closed and MSG_CONNECT_CHECK replaces
                    // any queued rescan to serve the next found device.
                    disconnectGatt();
                    stopScan();
                    if (handler != null) {
                        handler.removeMessages(MSG_GAP_SCAN);
                        handler.removeMessages(MSG_CONNECT_CHECK);
                        TransLog.INSTANCE.bleE(tag, "onCharacteristicWrite No CMD sendEmptyMessage(MSG_CONNECT_CHECK)");
                        handler.sendEmptyMessage(MSG_CONNECT_CHECK);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are decoded with the platform default charset and only logged.
            String receiveStr = new String(characteristic.getValue());
            TransLog.INSTANCE.bleE(tag, "onCharacteristicChanged:" + receiveStr);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor values are only logged, formatted as byte arrays.
            String receiveStr = Arrays.toString(descriptor.getValue());
            TransLog.INSTANCE.bleE(tag, "onDescriptorRead:" + receiveStr);

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String receiveStr = Arrays.toString(descriptor.getValue());
            TransLog.INSTANCE.bleE(tag, "onDescriptorWrite:" + receiveStr);

        }
    };

    /**
     * 断开的连接
     */
    public final void disconnectGatt() {
        try {
            // Cleared before the link is closed; disconnect then close, and the gatt field keeps
            // pointing at the closed handle.
            sending = false;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the handler thread through MSG_CONNECT_CHECK; the 200 ms sleep between stopping the
     * scan and connecting blocks that thread, so other queued messages wait too.
     */
    public final void stopScanThenConnect() {
        try {
            stopScan();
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
     * Reached only through MSG_DISCOVERY_CHECK. Each pass sleeps 100 ms on the handler thread,
     * calls discoverServices on a new thread and schedules the next pass 200 ms later, so up to 10
     * requests go out about 300 ms apart before it falls back to a rescan.
     */
    public final void retryDiscoverServices() {
        try {
            if (discoveryRetryCount < 10) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean requested = connectedGatt.discoverServices();
                        discoveryRetryCount++;
                        TransLog.INSTANCE.bleE(tag, "onConnectionStateChange, requested =" + requested);
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(MSG_DISCOVERY_CHECK, 200);
                        }
                    }
                }).start();

            } else {
                if (handler != null) {
                    stopScan();
                    TransLog.INSTANCE.bleE(tag, "reCheckDiscovery sendEmptyMessage(MSG_GAP_SCAN)");
                    handler.sendEmptyMessage(MSG_GAP_SCAN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void release() {
        try {
            // Closes the link and stops scanning, then ends the worker thread and clears its
            // queue, so no cycle message can fire after this.
            disconnectGatt();
            if (bluetoothLeScanner != null && bluetoothAdapter.isEnabled()) {
                if (scanCallback != null) {
                    bluetoothLeScanner.stopScan(scanCallback);
                }
            }
            if (handlerThread != null && handlerThread.isAlive()) {
                handlerThread.quitSafely();
                handlerThread.interrupt();
                handlerThread = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            // The live sentDevices map is handed to BleDisConnect, and both maps are cleared only
            // in its completion callback, so they must not be cleared before that callback runs.
            BleDisConnect bleDisConnect = new BleDisConnect(sentDevices, wifiDeviceBean);
            bleDisConnect.startSendDisconnectCmd(() -> {
                try {
                    if (foundDevices != null) {
                        foundDevices.clear();
                    }
                    if (sentDevices != null) {
                        sentDevices.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the new bean and stops scanning; when devices were already found the next unserved
     * one is connected at once, and when none were found a pending scan timeout, if any, still
     * queues the next scan.
     */
    public void updateWifiDevice(WifiDeviceBean wifiDeviceBean) {
        try {
            this.wifiDeviceBean = wifiDeviceBean;
            stopScan();
            if (foundDevices != null && !foundDevices.isEmpty()) {
                startProcessConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startScan(WifiDeviceBean wifiDeviceBean) {
        try {
            // Both maps are cleared, so devices served in an earlier run receive the new bean too.
            if (foundDevices != null) {
                foundDevices.clear();
            }
            if (sentDevices != null) {
                sentDevices.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // release sets the handler to null, so a scan started after release builds a new
            // worker thread first.
            if (handler == null) {
                initHandlerThread();
            }
            TransLog.INSTANCE.bleE(tag, "BleClient onScanResult Start Scan");
            this.wifiDeviceBean = wifiDeviceBean;
            // A fresh codec per run; onServicesDiscovered needs it to encode the chunks.
            chunkCodec = new ChunkCodec();
            scanRetryCount = 0;
            initScanCallback();
            // Sent without delay, so startBleScan runs on the worker thread right away.
            handler.sendEmptyMessage(MSG_GAP_SCAN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
