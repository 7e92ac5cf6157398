/*
 * Runs the device as a BLE peripheral. initServer advertises the service UUID and opens a GATT
 * server whose callback routes every characteristic write into dispatchPacket. Each write carries
 * a one-byte type. Chunk types lose that byte and are queued per sender address in foundQueues or
 * disconnectQueues. End types join that address's queue through ChunkCodec, turn the text into a
 * BleDevice and pass it to the current scanListener. A device's queues are dropped when it
 * disconnects. stopServer closes the server, stops advertising and clears the listener and both
 * maps, so initServer and setScanListener must run again before anything is received.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.ParcelUuid;

import com.zenledex.business.utils.LogUtils;
import com.zenledex.business.utils.TransLog;
import com.zenledex.wifi.bluetooth.BleConfig;
import com.zenledex.wifi.bluetooth.BleDevice;
import com.zenledex.wifi.bluetooth.BleInitExceptionRetry;
import com.zenledex.wifi.bluetooth.BleManager;
import com.zenledex.wifi.bluetooth.BleScanListener;
import com.zenledex.wifi.bluetooth.BleUtil;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * BLE 外围模式。
 *
 * - 启动 GATT Server 与 LE 广播。
 * - 接收分包消息，收到结束包后回调 {@link BleScanListener}。
 */
public class BlePeripheral {

    public final String tag = BlePeripheral.class.getSimpleName();
    public final Context context;
    public final BluetoothManager bluetoothManager;
    public final BluetoothAdapter bluetoothAdapter;
    public BleScanListener scanListener;
    public final ChunkCodec chunkCodec;
    public BluetoothGattService gattService;
    public BluetoothGattServer gattServer;
    public BluetoothLeAdvertiser advertiser;
    public UUID serviceUuid;

    /**
     * Chunks of the found message, keyed by the writing device's address. appendFoundChunk fills
     * them, notifyFound drains them, and disconnect or stopServer removes them.
     */
    public final ConcurrentHashMap<String, LinkedBlockingQueue<byte[]>> foundQueues = new ConcurrentHashMap<>();
    /**
     * Same per-address chunk queues as foundQueues, but for the disconnect message, handled by
     * appendDisconnectChunk and notifyDisconnect.
     */
    public final ConcurrentHashMap<String, LinkedBlockingQueue<byte[]>> disconnectQueues = new ConcurrentHashMap<>();

    /**
     * Stores the platform handles and listener and sets serviceUuid. It opens nothing, so no
     * advertising or GATT traffic happens until initServer is called.
     */
    public BlePeripheral(Context context,
                         BluetoothManager bluetoothManager,
                         BluetoothAdapter bluetoothAdapter,
                         BleScanListener listener) {
        this.context = context;
        this.bluetoothManager = bluetoothManager;
        this.bluetoothAdapter = bluetoothAdapter;
        this.scanListener = listener;
        this.chunkCodec = new ChunkCodec();
        initServiceUuid();
    }

    /**
     * Replaces the receiver of found and disconnect results. It has to be called again after
     * stopServer, which sets the listener to null.
     */
    public void setScanListener(BleScanListener listener) {
        this.scanListener = listener;
    }

    /** 启动 GATT Server 并开启广播。 */
    public void initServer() {
        try {
            TransLog.INSTANCE.bleE(tag, "initBleServer");
            // Without multiple-advertisement support the method returns here, so neither
            // advertising nor the GATT server is started.
            if (!this.bluetoothAdapter.isMultipleAdvertisementSupported()) {
                TransLog.INSTANCE.bleE(tag, "设备不支持 isMultipleAdvertisementSupported");
                return;
            }
            // Connectable must stay true, otherwise centrals that see the advertisement could not
            // open the GATT connection served below.
            AdvertiseSettings settings = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .setConnectable(true)
                    .build();

            // The advertisement carries the service UUID and TX power but not the device name.
            AdvertiseData advertiseData = new AdvertiseData.Builder()
                    .setIncludeDeviceName(false)
                    .setIncludeTxPowerLevel(true)
                    .addServiceUuid(new ParcelUuid(this.serviceUuid))
                    .build();

            // The scan response repeats the service UUID as service data with an empty payload.
            AdvertiseData scanResponse = new AdvertiseData.Builder()
                    .setIncludeTxPowerLevel(true)
                    .addServiceData(new ParcelUuid(this.serviceUuid), new byte[0])
                    .build();

            this.advertiser = this.bluetoothAdapter.getBluetoothLeAdvertiser();
            // A null advertiser also ends setup before any service is built. The log reports
            // whether the LE feature is present, which separates this case from a device without
            // BLE.
            if (this.advertiser == null) {
                TransLog.INSTANCE.bleE(tag,
                        " mBluetoothLeAdvertiser=" + this.advertiser
                                + ", mBluetoothAdapter=" + this.bluetoothAdapter
                                + ", had BLE Feature(But not Support Advertising):" + BleManager.getInstance().hadLeFeature());
                return;
            }
            // An exception from startAdvertising is only logged, and setup goes on to open the
            // GATT server. Asynchronous start results arrive in advertiseCallback instead.
            try {
                this.advertiser.startAdvertising(settings, advertiseData, scanResponse, this.advertiseCallback);
            } catch (Exception e) {
                TransLog.INSTANCE.bleE(tag, "初始化蓝牙mBluetoothLeAdvertiser异常:" + e.getMessage());
                e.printStackTrace();
            }

            // The service has one read/notify characteristic with a single write-only descriptor,
            // and one writable characteristic. The callback does not check which characteristic a
            // write targets.
            this.gattService = new BluetoothGattService(this.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic readNotify = new BluetoothGattCharacteristic(
                    BleConfig.UUID_CHAR_READ_NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            readNotify.addDescriptor(new BluetoothGattDescriptor(BleConfig.UUID_DESC_NOTITY,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            this.gattService.addCharacteristic(readNotify);

            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                    BleConfig.UUID_CHAR_WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            this.gattService.addCharacteristic(write);

            // A null manager skips the GATT server entirely, yet the success log below still runs.
            if (this.bluetoothManager != null) {
                this.gattServer = this.bluetoothManager.openGattServer(this.context, this.gattServerCallback);
                if (this.gattServer != null) {
                    this.gattServer.addService(this.gattService);
                } else {
                    // When openGattServer returns null, the manager, callback and built service go
                    // to BleInitExceptionRetry. stopServer later calls its closeGattServer to
                    // cover that path.
                    BleInitExceptionRetry.INSTANCE.initBleOnMainThread(
                            this.bluetoothManager,
                            this.gattServerCallback,
                            this.gattService);
                }
            }
            TransLog.INSTANCE.bleE(tag, " mBluetoothGattServer.addService(service) UUID=" + this.serviceUuid);
        } catch (Exception e) {
            TransLog.INSTANCE.bleE(tag, "初始化蓝牙异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /** 停止 GATT Server 与广播。 */
    public void stopServer() {
        try {
            // The service is removed before close. The field is then nulled, so a second
            // stopServer call skips both steps.
            if (this.gattServer != null && this.gattService != null) {
                this.gattServer.removeService(this.gattService);
            }
            if (this.gattServer != null) {
                this.gattServer.close();
                this.gattServer = null;
            }
            // Also closes any server opened through BleInitExceptionRetry, which this class holds
            // no reference to.
            BleInitExceptionRetry.INSTANCE.closeGattServer();
            // advertiseCallback is a final field set at construction, so this step depends only on
            // whether initServer obtained an advertiser.
            if (this.advertiser != null && this.advertiseCallback != null) {
                this.advertiser.stopAdvertising(this.advertiseCallback);
            }
            // With the listener null, notifyFound and notifyDisconnect deliver nothing until
            // setScanListener is called. Clearing the maps discards any half-received messages.
            this.scanListener = null;
            this.foundQueues.clear();
            this.disconnectQueues.clear();
            TransLog.INSTANCE.bleE(tag, "停止蓝牙成功");
        } catch (Exception e) {
            TransLog.INSTANCE.bleE(tag, "停止蓝牙服务端异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /** 设置服务 UUID。 */
    public final void initServiceUuid() {
        // The advertisement and the GATT service both use this one BleConfig UUID.
        this.serviceUuid = BleConfig.XSHARE_SERVER_UUID;
    }

    /** 接收写入的分包数据，按协议类型分发。 */
    public final void dispatchPacket(String address, byte[] data) {
        try {
            // Null or empty writes are ignored.
            if (data != null && data.length > 0) {
                // The first byte picks the action: 3 and 5 queue a chunk, and 2 and 6 finish a
                // found or disconnect message. Any other value is ignored. For example, the write
                // [3,'a','b'] queues {'a','b'} for that address, and a later [2] delivers "ab".
                byte type = data[0];
                switch (type) {
                    case 3:
                        appendFoundChunk(address, data);
                        break;
                    case 2:
                        notifyFound(address);
                        break;
                    case 5:
                        appendDisconnectChunk(address, data);
                        break;
                    case 6:
                        notifyDisconnect(address);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this, so its containsKey/get/put sequence never interleaves with another
     * append call of either kind. The notify methods are not synchronized.
     */
    public final synchronized void appendFoundChunk(String address, byte[] data) {
        try {
            boolean exists = this.foundQueues.containsKey(address);
            TransLog.INSTANCE.bleE(this.tag, "processWifiQueue,Contain address=" + exists + ", address=" + address);
            LinkedBlockingQueue<byte[]> queue = exists
                    ? this.foundQueues.get(address)
                    : new LinkedBlockingQueue<>();
            synchronized (queue) {
                // Drops the type byte, so a 20-byte write yields a 19-byte chunk. A 1-byte type-3
                // write queues an empty chunk, which adds nothing when joined.
                byte[] packet = new byte[data.length - 1];
                System.arraycopy(data, 1, packet, 0, data.length - 1);
                try {
                    queue.put(packet);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A new queue enters the map only after its first chunk is in it. If put is
                // interrupted, that chunk is not queued, but the queue is still registered.
                if (!exists) {
                    this.foundQueues.put(address, queue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as appendFoundChunk, applied to disconnectQueues. Both methods lock the same
     * monitor.
     */
    public final synchronized void appendDisconnectChunk(String address, byte[] data) {
        try {
            boolean exists = this.disconnectQueues.containsKey(address);
            TransLog.INSTANCE.bleE(this.tag, "processWifiQueue,Contain address=" + exists + ", address=" + address);
            LinkedBlockingQueue<byte[]> queue = exists
                    ? this.disconnectQueues.get(address)
                    : new LinkedBlockingQueue<>();
            synchronized (queue) {
                byte[] packet = new byte[data.length - 1];
                System.arraycopy(data, 1, packet, 0, data.length - 1);
                try {
                    queue.put(packet);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!exists) {
                    this.disconnectQueues.put(address, queue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyFound(String address) {
        try {
            // With no queue for the address (no chunk yet, or cleared by disconnect or
            // stopServer), nothing is reported.
            LinkedBlockingQueue<byte[]> queue = this.foundQueues.get(address);
            if (queue != null) {
                // joinChunks polls the queue empty. The empty queue stays in the map for the next
                // message, and the same chunks are never delivered twice.
                String json = this.chunkCodec.joinChunks(queue);
                BleDevice bleDevice = BleUtil.covertToBleDevices(json);
                // The field is read once into a local, so a stopServer that nulls it between the
                // check and the call cannot make the call fail.
                BleScanListener listener = this.scanListener;
                if (listener != null) {
                    listener.onBleFound(bleDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyDisconnect(String address) {
        try {
            LinkedBlockingQueue<byte[]> queue = this.disconnectQueues.get(address);
            if (queue != null) {
                // Same join as notifyFound, with the result going to onDisConnect.
                String json = this.chunkCodec.joinChunks(queue);
                BleDevice bleDevice = BleUtil.covertToBleDevices(json);
                BleScanListener listener = this.scanListener;
                if (listener != null) {
                    listener.onDisConnect(bleDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the GATT server's events. Every response is sent through the gattServer field.
     */
    public final BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag,
                    String.format("onConnectionStateChange:%s,%s,%s,%s",
                            device.getName(), device.getAddress(), status, newState));
            // A successful status with STATE_CONNECTED logs "[device]Connect Succeed". A failing
            // status appends its code to the format text, e.g. "...Error Code:8".
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag,
                    String.format(status == BluetoothGatt.GATT_SUCCESS
                            ? (newState == BluetoothProfile.STATE_CONNECTED
                            ? "[%s]Connect Succeed"
                            : "[%s]Disconnect")
                            : "[%s]Connect error,Error Code:" + status,
                            device));
            // Dropping both queues means a device that reconnects never continues a message left
            // half-finished before the disconnect.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                BlePeripheral.this.foundQueues.remove(device.getAddress());
                BlePeripheral.this.disconnectQueues.remove(device.getAddress());
            }
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag,
                    String.format("onServiceAdded:%s,%s", status, service.getUuid()));
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag,
                    String.format(status == BluetoothGatt.GATT_SUCCESS
                            ? "Add Service[%s]Succeed"
                            : "Add Service[%s]Failed,Error Code:" + status,
                            service.getUuid()));
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                                BluetoothGattCharacteristic characteristic) {
            // A read of any characteristic returns "XS_" plus a random integer from 0 to 99, not
            // stored state. The request offset is echoed back.
            String value = "XS_" + (int) (Math.random() * 100.0D);
            BlePeripheral.this.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                    offset, value.getBytes());
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag, "onCharacteristicReadRequest:" + value);
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            try {
                // Every characteristic write is dispatched and answered with "OK", even when
                // responseNeeded is false. Reassembly uses the order in which writes arrive; the
                // offset is only echoed back.
                BlePeripheral.this.dispatchPacket(device.getAddress(), value);
                BlePeripheral.this.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, "OK".getBytes());
                TransLog.INSTANCE.bleE(BlePeripheral.this.tag,
                        "onCharacteristicWriteRequest:requestId" + requestId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset,
                                            BluetoothGattDescriptor descriptor) {
            // Descriptor reads return "DESC_" plus a random 0 to 99, the same way characteristic
            // reads do.
            String value = "DESC_" + (int) (Math.random() * 100.0D);
            BlePeripheral.this.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                    offset, value.getBytes());
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag, "onDescriptorReadRequest:" + value);
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                                             BluetoothGattDescriptor descriptor,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag,
                    "onDescriptorWriteRequest:" + Arrays.toString(value));
            // Descriptor writes are echoed back only when the client asked for a response. Nothing
            // is stored.
            if (responseNeeded) {
                BlePeripheral.this.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, value);
            }
        }

        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            LogUtils.i(BlePeripheral.this.tag,
                    String.format("onExecuteWrite:%s,%s,%s,%s",
                            device.getName(), device.getAddress(), requestId, execute));
            // Execution or cancellation of a prepared write is acknowledged with success and no
            // value. No queued data is applied here.
            BlePeripheral.this.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            LogUtils.i(BlePeripheral.this.tag,
                    String.format("onNotificationSent:%s,%s,%s",
                            device.getName(), device.getAddress(), status));
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            LogUtils.i(BlePeripheral.this.tag,
                    String.format("onMtuChanged:%s,%s,%s", device.getName(), device.getAddress(), mtu));
        }
    };

    /**
     * Receives the asynchronous result of startAdvertising. stopServer passes the same instance to
     * stopAdvertising to identify that advertisement.
     */
    public final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settings) {
            TransLog.INSTANCE.bleD(BlePeripheral.this.tag, "BLE广播开启成功");
        }

        @Override
        public void onStartFailure(int errorCode) {
            TransLog.INSTANCE.bleE(BlePeripheral.this.tag, "BLE广播开启失败,错误码:" + errorCode);
        }
    };
}
