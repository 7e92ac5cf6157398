/*
 * Runs this device as a BLE peripheral. It advertises a connectable service UUID and hosts a GATT
 * server with one read/notify characteristic and one write characteristic. Clients send chunked
 * commands by writing to the server, and the first byte of each write decides what happens to it.
 * A chunk is appended to a per-address Wi-Fi queue or disconnect queue, and a finish command
 * removes that queue, has BleCMD turn it into a JSON string, parses it into a BleDevice and passes
 * it to the listener's onBleFound or onDisConnect. initBleServer opens the server and must run
 * before clients can connect; stop tears it down, drops the listener and clears both queue maps.
 */
package com.zenledex.wifi.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.ParcelUuid;

import com.zenledex.business.utils.LogUtils;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 作用：实现 BLE 的 Server 功能
 */

@SuppressLint({"MissingPermission"})
class BleServer {
    private final String TAG=BleServer.class.getSimpleName();
    // The same UUID is advertised, sent as service data in the scan response and used as the
    // primary GATT service; it is set once in the constructor.
    private UUID mServicesUUID;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private Context mApplicationContext;

    // These three stay null until initBleServer succeeds, which is why stop null-checks each
    // before use.
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    private BluetoothGattServer mBluetoothGattServer;
    private BluetoothGattService mBluetoothGattService;

    //处理BleCMD 指令集
    private BleCMD mBleCmd;

    // Both update methods null-check this before calling it, so completed transfers are silently
    // dropped after stop clears it.
    private BleScanListener mBleScanListenerRef;
    public void setBleScanListener(BleScanListener bleScanListener) {
        this.mBleScanListenerRef = bleScanListener;
    }



    // Only stores the collaborators, creates the command decoder, picks the service UUID and
    // builds an advertise callback that just logs; advertising and the GATT server start later in
    // initBleServer.
    public BleServer(Context applicationContext,BluetoothManager bluetoothManager,
                     BluetoothAdapter bluetoothAdapter,BleScanListener bleScanListener){
        this.mApplicationContext=applicationContext;
        this.mBluetoothManager=bluetoothManager;
        this.mBluetoothAdapter=bluetoothAdapter;
        this.mBleScanListenerRef=bleScanListener;
        mBleCmd=new BleCMD();
        //设置UUID
        createServicesUUID();

        // Field initializers run before this body and the mAdvertiseCallback declaration below has
        // no initializer, so this assignment is the value that initBleServer and stop use.
        mAdvertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                LogUtils.e(TAG, "BLE广播开启成功");
            }

            @Override
            public void onStartFailure(int errorCode) {
                LogUtils.e(TAG, "BLE广播开启失败,错误码:" + errorCode);
            }
        };

    }

    private void createServicesUUID(){
        mServicesUUID=BleConfig.XSHARE_SERVER_UUID;
    }

    // Any exception is printed rather than rethrown, so a caller learns of a failed start only
    // from the log; an adapter without multiple-advertisement support returns before anything is
    // created.
    public void initBleServer(){
        try {
            LogUtils.e(TAG, "initBleServer");
            if (!mBluetoothAdapter.isMultipleAdvertisementSupported()) {
                //蓝牙不支持广播,检查蓝牙驱动等
                LogUtils.e(TAG, "Device does not support Bluetooth LE");
                return;
            }
            //创建BluetoothLeAdvertiser
            AdvertiseSettings settings = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .setConnectable(true)
                    .build();

            // The device name is left out, so the advertising packet carries only the TX power
            // level and the service UUID.
            AdvertiseData advertiseData = new AdvertiseData.Builder()
                    .setIncludeDeviceName(false)
                    .setIncludeTxPowerLevel(true)
                    .addServiceUuid(new ParcelUuid(mServicesUUID)).build();

            // The scan response repeats the service UUID as service data with an empty payload.
            AdvertiseData scanResponse = new AdvertiseData.Builder()
                    .setIncludeTxPowerLevel(true)
                    .addServiceData(new ParcelUuid(mServicesUUID), new byte[]{})
                    .build();
            // Android returns null here when advertising is unavailable, for example with
            // Bluetooth turned off; in that case the GATT service is not built and only the
            // diagnostics below are logged.
            mBluetoothLeAdvertiser=mBluetoothAdapter.getBluetoothLeAdvertiser();
            if(mBluetoothLeAdvertiser!=null) {
                // Advertising begins before the GATT server is opened; success or failure arrives
                // asynchronously in mAdvertiseCallback.
                mBluetoothLeAdvertiser.startAdvertising(settings, advertiseData, scanResponse, mAdvertiseCallback);

                // The service holds a readable, notifiable characteristic with one writable
                // descriptor, and a write-only characteristic through which clients push command
                // chunks.
                mBluetoothGattService = new BluetoothGattService(mServicesUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
                BluetoothGattCharacteristic characteristicRead = new BluetoothGattCharacteristic(BleConfig.UUID_CHAR_READ_NOTIFY,
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ);
                BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(BleConfig.UUID_DESC_NOTITY,
                        BluetoothGattDescriptor.PERMISSION_WRITE);
                characteristicRead.addDescriptor(descriptor);
                mBluetoothGattService.addCharacteristic(characteristicRead);
                BluetoothGattCharacteristic characteristicWrite = new BluetoothGattCharacteristic(
                        BleConfig.UUID_CHAR_WRITE,
                        BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_WRITE);
                mBluetoothGattService.addCharacteristic(characteristicWrite);

                // Without a BluetoothManager the service object is built but no server is opened
                // to host it.
                if (mBluetoothManager != null) {
                    mBluetoothGattServer = mBluetoothManager.openGattServer(mApplicationContext, mBluetoothGattServerCallback);
                    // Completion of addService is reported asynchronously through onServiceAdded.
                    mBluetoothGattServer.addService(mBluetoothGattService);
                }
                LogUtils.e(TAG,
                        " mBluetoothGattServer.addService(service) UUID=" + mServicesUUID);
            }else{
                LogUtils.e(TAG,
                        " mBluetoothLeAdvertiser=" + mBluetoothLeAdvertiser
                                + ", mBluetoothAdapter=" + mBluetoothAdapter + ", had BLE Feature(But not Support Advertising):" + BleManager.getInstance().hadLeFeature());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // The service is removed before the server is closed, then advertising is stopped; clearing
    // both maps discards any half-received transfer, and the listener must be set again before
    // another run reports anything.
    public void stop(){
        try {
            if (mBluetoothGattServer != null && mBluetoothGattService != null) {
                mBluetoothGattServer.removeService(mBluetoothGattService);
            }
            if (mBluetoothGattServer != null) {
                mBluetoothGattServer.close();
                mBluetoothGattServer = null;
            }
            if (mBluetoothLeAdvertiser != null && mAdvertiseCallback != null) {
                mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
            }
            mBleScanListenerRef = null;
            mXShareWifiMap.clear();
            mDisConnectMap.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Every callback logs; read, write and execute-write requests always get a success response,
    // and only characteristic writes carry data into setData.
    private BluetoothGattServerCallback mBluetoothGattServerCallback=new BluetoothGattServerCallback() {
        // 连接状态发生变化的回调函数
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);

            LogUtils.e(TAG, String.format("onConnectionStateChange:%s,%s,%s,%s",
                    device.getName(),
                    device.getAddress(),
                    status,
                    newState
            ));
            LogUtils.e(TAG,
                    String.format(status == BluetoothGatt.GATT_SUCCESS ?
                            (newState == BluetoothGatt.STATE_CONNECTED ? "[%s]Connect Succeed" : "[%s]Disconnect")
                            : "[%s]Connect error,Error Code:" + status, device
                    ));
            // A disconnect discards that address's unfinished Wi-Fi chunks, so a reconnecting
            // client starts that transfer over; its pending disconnect chunks in mDisConnectMap
            // are kept.
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                mXShareWifiMap.remove(device.getAddress());
            }
        }

        //Add service的回调函数
        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            LogUtils.e(TAG, String.format("onServiceAdded:%s,%s",
                    status,
                    service.getUuid()));
            LogUtils.e(TAG,
                    String.format(status == BluetoothGatt.GATT_SUCCESS ? "Add Service[%s]Succeed" : "Add Service[%s]Failed,Error Code:" + status,
                            service.getUuid()
                    ));
        }

        //收到characteristic read请求
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            // Math.random() is in [0, 1), so the suffix is 0 to 99; for example 0.537 gives
            // "XS_53".
            String response = "XS_" + (int) (Math.random() * 100);
            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, response.getBytes());
            LogUtils.e(TAG, "onCharacteristicReadRequest:" + response);
        }

        //收到characteristic write请求
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean prepareWrite, boolean responseNeeded, int offset, byte[] requestBytes) {
            // Every write is routed the same way whatever the characteristic, prepareWrite or
            // responseNeeded values are, and "OK" is answered at the request's offset after
            // setData returns.
            try {
                setData(device.getAddress(), requestBytes);
                mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, "OK".getBytes());
                LogUtils.e(TAG, "onCharacteristicWriteRequest:requestId" + requestId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //收到Descriptor的Read请求
        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {


            // The same 0 to 99 random suffix scheme as the characteristic read, with a "DESC_"
            // prefix.
            String response= "DESC_" + (int) (Math.random() * 100);
            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, response.getBytes());
            LogUtils.e(TAG,"onDescriptorReadRequest:"+response);
        }

        //收到Descriptor的写请求
        @Override
        public void onDescriptorWriteRequest(final BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // The written value is logged and echoed back only when the client asked for a
            // response; it is not stored anywhere.
            String valueStr = Arrays.toString(value);
            LogUtils.e(TAG, "onDescriptorWriteRequest:" + valueStr);
            if (responseNeeded) {
                mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
        }

        //请求写入执行的回调
        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            LogUtils.i(TAG,
                    String.format("onExecuteWrite:%s,%s,%s,%s",
                            device.getName(),
                            device.getAddress(),
                            requestId,
                            execute
                    )
            );
            // Execute-write is acknowledged with success and no payload; prepared writes already
            // reached setData as they arrived.
            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
        }

        //发送Notification之后的回调
        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
        	LogUtils.i(TAG,
                    String.format("onNotificationSent:%s,%s,%s",
                            device.getName(),
                            device.getAddress(),
                            status
                    )
            );
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            LogUtils.i(TAG,
                    String.format("onMtuChanged:%s,%s,%s",
                            device.getName(),
                            device.getAddress(),
                            mtu
                    )
            );
        }

    };

    //Advertise的回调函数
    private AdvertiseCallback mAdvertiseCallback;

    // Keyed by device address, each value is a FIFO of chunk payloads with the command byte
    // stripped; an entry is created by a client's first chunk and removed by its finish command,
    // by stop, and for the Wi-Fi map also by a disconnect.
    private ConcurrentHashMap<String, LinkedBlockingQueue<byte[]>> mXShareWifiMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, LinkedBlockingQueue<byte[]>> mDisConnectMap = new ConcurrentHashMap<>();

    // Byte 0 selects the action: 3 appends a Wi-Fi chunk, 2 finishes the Wi-Fi transfer, 5 appends
    // a disconnect chunk, 6 finishes the disconnect transfer; null, empty and unknown commands are
    // ignored. For example {3, 0x41, 0x42} queues {0x41, 0x42}, and a later {2} decodes everything
    // queued for that address.
    private void setData(String address,byte[] requestBytes) {
        try {
            if (requestBytes == null || requestBytes.length <= 0) return;
            // 首字节为指令类型
            final byte cmd=requestBytes[0];
            switch (cmd) {
                case 2://Wifi 信息发送完毕
                    updateWifiInfo(address);
                    break;
                case 3://Wifi 信息数据片段
                    processWifiQueue(address,requestBytes);
                    break;
                case 5://断开连接数据片段
                    processDisconnectQueue(address,requestBytes);
                    break;
                case 6://断开连接信息发送完毕
                    updateDisconnectInfo(address);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Being synchronized on the server makes the check for an existing queue and the insertion of
    // a new one atomic, so two chunks from one address cannot each create a separate queue.
    private synchronized void processWifiQueue(final String address,byte[] requestBytes){
        try {
            boolean containsAddress = mXShareWifiMap.containsKey(address);
            LogUtils.e(TAG, "processWifiQueue,Contain address=" + containsAddress + ", address=" + address);
            LinkedBlockingQueue<byte[]>   wifiQueue;
            if (!containsAddress) {
                wifiQueue = new LinkedBlockingQueue<>();
            } else {
                wifiQueue = mXShareWifiMap.get(address);
            }
            synchronized (wifiQueue) {
                // Drops the command byte: a 5-byte write queues 4 bytes, and a 1-byte write such
                // as {3} queues an empty array.
                byte[] originData=new byte[requestBytes.length-1];
                System.arraycopy(requestBytes,1,originData,0,requestBytes.length-1);
                try {
                    // The queue is unbounded, so put does not block here.
                    wifiQueue.put(originData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A new queue enters the map only after it already holds its first chunk, so a
                // finish command never sees an empty new queue.
                if (!containsAddress) {
                    mXShareWifiMap.put(address, wifiQueue);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Mirrors processWifiQueue for disconnect chunks, using mDisConnectMap.
    private synchronized void processDisconnectQueue(final String address,byte[] requestBytes){
        try {
            boolean containsAddress = mDisConnectMap.containsKey(address);
            LogUtils.e(TAG, "processWifiQueue,Contain address=" + containsAddress + ", address=" + address);
            LinkedBlockingQueue<byte[]>   wifiQueue;
            if (!containsAddress) {
                wifiQueue = new LinkedBlockingQueue<>();
            } else {
                wifiQueue = mDisConnectMap.get(address);
            }
            synchronized (wifiQueue) {
                byte[] originData=new byte[requestBytes.length-1];
                System.arraycopy(requestBytes,1,originData,0,requestBytes.length-1);
                try {
                    wifiQueue.put(originData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!containsAddress) {
                    mDisConnectMap.put(address, wifiQueue);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // remove takes the queue out of the map, so chunks arriving afterwards begin a new transfer; a
    // finish with no queued chunks does nothing.
    private void updateWifiInfo(final String address) {
        try {
            LinkedBlockingQueue<byte[]> wifiQueue
                    = mXShareWifiMap.remove(address);
            if (wifiQueue != null) {
                // covertToBleDevices returns null when the JSON cannot be parsed, and the listener
                // is then called with null.
                BleDevice bleDevice=BleUtil.covertToBleDevices(mBleCmd.covertWifiInfoQueueToString(wifiQueue));
                if(mBleScanListenerRef!=null) {
                    mBleScanListenerRef.onBleFound(bleDevice);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // Same flow as updateWifiInfo, but it drains the disconnect queue and reports through
    // onDisConnect.
    private void updateDisconnectInfo(final String address) {
        try {
            LinkedBlockingQueue<byte[]> wifiQueue
                    = mDisConnectMap.remove(address);
            if (wifiQueue != null) {
                BleDevice bleDevice=BleUtil.covertToBleDevices(mBleCmd.covertWifiInfoQueueToString(wifiQueue));
                if(mBleScanListenerRef!=null) {
                    mBleScanListenerRef.onDisConnect(bleDevice);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }



}
