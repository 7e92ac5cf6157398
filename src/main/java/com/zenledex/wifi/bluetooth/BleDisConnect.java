/*
 * Sends an encoded disconnect command over BLE to the devices in a caller-supplied map, one device
 * at a time. startSendDisconnectCmd stores the listener and calls connectNextDevice, which opens a
 * GATT connection to the first address not yet in connectedDevices. The shared gattCallback then
 * discovers services, writes the first chunk, and writes the remaining chunks from
 * onCharacteristicWrite. When a device finishes or fails, its connection is closed and
 * connectNextDevice runs again. The fields gatt, characteristic, sendQueue and sending hold the
 * state of the device currently being handled.
 */
package com.zenledex.wifi.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.TransLog;
import com.zenledex.business.wifi.WifiDeviceBean;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import app.ble.ChunkCodec;
import ble.DisconnectCallback;

@SuppressLint("MissingPermission")
public class BleDisConnect {
    public final String tag = BleDisConnect.class.getSimpleName();
    /**
     * The caller's map, keyed by MAC address; the reference is kept, so addresses removed after a
     * device finishes are removed from the caller's map as well.
     */
    public final Map<String, BluetoothDevice> pendingDevices;
    /**
     * Holds addresses whose first chunk was accepted and is being completed; each is removed again
     * when its device finishes, so an entry marks work in progress, not work done.
     */
    public final Map<String, BluetoothDevice> connectedDevices;
    public final WifiDeviceBean wifiDevice;
    /**
     * Chunks still to be written to the current device; it is re-encoded for each device and
     * drained by one poll per write.
     */
    public LinkedBlockingQueue<byte[]> sendQueue;
    public final ChunkCodec cmdProcessor;
    public DisconnectCallback listener;
    public BluetoothDevice currentDevice;
    public BluetoothGattCharacteristic characteristic;
    /**
     * Set true while a write is outstanding; a false value after service discovery makes the
     * callback drop the device and move on.
     */
    public boolean sending = false;
    /**
     * The connection opened by connectDevice; every characteristic write goes through it.
     */
    public BluetoothGatt gatt;
    /**
     * The connection last reported to onConnectionStateChange; it is used only to start service
     * discovery.
     */
    public BluetoothGatt connectedGatt;

    /**
     * connectedDevices starts empty, and the supplied map is stored rather than copied.
     */
    public BleDisConnect(Map<String, BluetoothDevice> pendingDevices, WifiDeviceBean wifiDevice) {
        this.pendingDevices = pendingDevices;
        this.connectedDevices = new HashMap<>();
        this.wifiDevice = wifiDevice;

        cmdProcessor = new ChunkCodec();
    }

    /**
     * Only the first device is connected from here; every later device is reached from
     * gattCallback, which relies on the listener stored here.
     */
    public void startSendDisconnectCmd(DisconnectCallback listener) {
        this.listener = listener;
        connectNextDevice();
    }

    /**
     * Connects at most one device per call. With devices A and B: once A finishes, both maps lose
     * A, so this call connects B and sizes 1 and 0 differ; once B finishes, both maps are empty, 0
     * equals 0, and onFinish is called.
     */
    public final void connectNextDevice() {
        try {
            for (Map.Entry<String, BluetoothDevice> deviceEntry : pendingDevices.entrySet()) {
                String macAddress = deviceEntry.getKey();
                if (!connectedDevices.containsKey(macAddress)) {
                    connectDevice(deviceEntry.getValue());
                    break;
                }
            }

            // An empty pending map also meets this check, so starting with no devices reports
            // finish at once.
            boolean connectFinish = pendingDevices != null && connectedDevices.size() == pendingDevices.size();
            if (connectFinish) {
                listener.onFinish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void disconnectGatt() {
        try {
            // Clearing sending here means the next device's discovery judges sending only by its
            // own first write.
            sending = false;

            if (gatt != null) {
                // A closed gatt is not reused; connectDevice always opens a new one.
                gatt.disconnect();
                gatt.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single callback is shared by every connection that connectDevice makes; each failure, and
     * each device's last chunk, leads back to connectNextDevice.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            try {
                BluetoothDevice device = gatt.getDevice();
                connectedGatt = gatt;

                TransLog.INSTANCE.bleE(tag, String.format("onConnectionStateChange:%s,%s,%s,%s", device.getName(), device.getAddress(), status, newState));

                // Only a successful status combined with the connected state starts discovery; any
                // other combination, including a later disconnect, ends the current device.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    TransLog.INSTANCE.bleE(tag, "Connect Succeed , onConnectionStateChange, gatt.discoverServices()");
                    boolean discoverServices = connectedGatt.discoverServices();
                    TransLog.INSTANCE.bleE(tag, "onConnectionStateChange, mConnectedGatt.discoverServices() result =" + discoverServices);
                } else {
                    disconnectGatt();

                    if (pendingDevices != null && pendingDevices.size() > 0) {
                        // The address stays in pendingDevices, so connectNextDevice can choose
                        // this device again.
                        connectedDevices.remove(device.getAddress());
                    }

                    connectNextDevice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            try {
                TransLog.INSTANCE.bleE(tag, String.format("onServicesDiscovered:%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), status));

                boolean findUUID = false;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    List<BluetoothGattService> services = gatt.getServices();
                    for (BluetoothGattService service : services) {
                        UUID uuid = service.getUuid();
                        String findFlag;
                        if (uuid != null) {
                            // UUIDs are compared by their string forms.
                            if (uuid.toString().equals(BleConfig.XSHARE_SERVER_UUID.toString())) {
                                findFlag = "Find XShare UUID:" + uuid;
                                TransLog.INSTANCE.bleE(tag, findFlag);

                                findUUID = true;
                                String macAddress = gatt.getDevice().getAddress();
                                // An address already marked has had its first chunk accepted, so
                                // restarting its queue is avoided.
                                if (connectedDevices.containsKey(macAddress)) {
                                    continue;
                                }

                                characteristic = service.getCharacteristic(BleConfig.UUID_CHAR_WRITE);
                                // A fresh chunk queue is encoded for each device from the string
                                // built from wifiDevice.
                                sendQueue = cmdProcessor.encodeDisconnectChunks(BleUtil.convertToBleDevices(wifiDevice).createBleStr());

                                if (sendQueue != null && characteristic != null) {
                                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                                    // Only the first chunk is sent here; onCharacteristicWrite
                                    // sends the rest.
                                    byte[] content = sendQueue.poll();
                                    characteristic.setValue(content);
                                    sending = true;
                                    // The write goes through the gatt field, not the callback
                                    // argument, and sending then takes the result of the call.
                                    boolean sendStatus = BleDisConnect.this.gatt.writeCharacteristic(characteristic);
                                    sending = sendStatus;
                                    if (sendStatus) {
                                        // The device is marked only after its first write is
                                        // accepted, which keeps connectedDevices keyed by
                                        // addresses taken from pendingDevices.
                                        connectedDevices.put(macAddress, pendingDevices.get(macAddress));
                                    }

                                    TransLog.INSTANCE.bleE(tag, "sendStatus:" + sendStatus);
                                }

                                break;
                            }
                        }

                    }

                    // This is reached whenever no first write was accepted during this discovery,
                    // for example with no matching service or no write characteristic; the device
                    // stays in pendingDevices.
                    if (!sending) {
                        disconnectGatt();
                        connectNextDevice();
                    }

                    TransLog.INSTANCE.bleE(tag, "Find XShare Result:" + findUUID + ", Sending Status：" + sending);
                } else {
                    // A failed discovery is handled the same way as a refused write.
                    disconnectGatt();
                    connectNextDevice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Read values are only logged, decoded with the platform default charset.
            String log = new String(characteristic.getValue());
            TransLog.INSTANCE.bleE(tag, "onCharacteristicRead:" + log);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            try {
                if (characteristic.getValue() != null) {
                    String log = new String(characteristic.getValue());
                    TransLog.INSTANCE.bleE(tag, "onCharacteristicWrite:" + log);
                }
                // With three chunks: the first goes out in onServicesDiscovered, and the next two
                // go out in two write callbacks. After the third poll the queue is empty and the
                // device is finished in the write callback that follows.
                if (sendQueue != null && sendQueue.size() > 0) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    sending = true;
                    // poll removes the chunk, so the size check above counts only chunks not yet
                    // sent.
                    byte[] bytes = sendQueue.poll();
                    characteristic.setValue(bytes);
                    boolean sendStatus = BleDisConnect.this.gatt.writeCharacteristic(characteristic);
                    TransLog.INSTANCE.bleE(tag, "onCharacteristicWrite sendStatus:" + sendStatus);
                    // A chunk handed to writeCharacteristic gets its own callback; a refused one
                    // ends this device here.
                    if (!sendStatus) {
                        TransLog.INSTANCE.bleE(tag, "Send CMD refused");
                        disconnectGatt();
                        // Removing the address from both maps means the next connectNextDevice
                        // call neither reconnects this device nor counts it.
                        pendingDevices.remove(gatt.getDevice().getAddress());
                        connectedDevices.remove(gatt.getDevice().getAddress());
                        connectNextDevice();
                    }
                } else {
                    // A write callback with nothing left queued ends this device.
                    disconnectGatt();
                    pendingDevices.remove(gatt.getDevice().getAddress());
                    connectedDevices.remove(gatt.getDevice().getAddress());
                    connectNextDevice();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are logged and otherwise ignored.
            String log = new String(characteristic.getValue());
            TransLog.INSTANCE.bleE(tag, "onCharacteristicChanged:" + log);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor values are logged as byte lists; this class writes no descriptor.
            String log = Arrays.toString(descriptor.getValue());
            TransLog.INSTANCE.bleE(tag, "onDescriptorRead:" + log);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String log = Arrays.toString(descriptor.getValue());
            TransLog.INSTANCE.bleE(tag, "onDescriptorWrite:" + log);
        }
    };

    /**
     * Closing any previous connection first means only one gatt is open at a time; a null device
     * closes it and starts nothing.
     */
    public final void connectDevice(BluetoothDevice device) {
        try {
            disconnectGatt();

            if (device != null) {
                currentDevice = device;
                TransLog.INSTANCE.bleE(tag, "startConnect, Mac Address=" + currentDevice.getAddress() + " , Devices Name:" + currentDevice.getName());

                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion == Build.VERSION_CODES.LOLLIPOP || sdkVersion == Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // API 21 and 22: call the connectGatt overload with a transport argument reflectively
                    gatt = connectGattReflect(device, TransBaseApplication.transBaseApplication, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                } else {
                    // autoConnect false requests a direct connection, and every event comes back
                    // through gattCallback.
                    gatt = currentDevice.connectGatt(TransBaseApplication.transBaseApplication, false, gattCallback);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invokes the four-argument connectGatt through reflection; any Throwable is logged and null
     * is returned, which connectDevice then stores in gatt.
     */
    public final BluetoothGatt connectGattReflect(BluetoothDevice mBluetoothDevice, Context context, boolean autoConnect, BluetoothGattCallback bluetoothGattCallback, int transport) {
        BluetoothGatt bluetoothGatt = null;
        try {
            // getDeclaredMethod searches only the device's runtime class itself, not its
            // superclasses.
            Method connectGatt = mBluetoothDevice.getClass().
                    getDeclaredMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
            bluetoothGatt = (BluetoothGatt) connectGatt.invoke(mBluetoothDevice, context, autoConnect, bluetoothGattCallback, transport);
        } catch (Throwable throwable) {
            Log.e(tag, "mBluetoothDevice.connectGatt:" + throwable.getMessage());
            throwable.printStackTrace();
        }

        return bluetoothGatt;
    }
}
