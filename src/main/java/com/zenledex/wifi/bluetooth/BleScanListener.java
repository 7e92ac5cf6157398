/*
 * Callback pair that receives the BleDevice decoded from a finished BLE transfer.
 */
package com.zenledex.wifi.bluetooth;

public interface BleScanListener {
    void onBleFound(BleDevice bleScanDevice);
    void onDisConnect(BleDevice bleScanDevice);
}
