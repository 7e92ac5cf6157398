package com.zenledex.wifi.bluetooth;

import java.util.UUID;

/**
 * GATT identifiers shared by the sender (central) and the receiver (peripheral); both sides must
 * use the same values.
 */
public class BleConfig {
    public static final UUID XSHARE_SERVER_UUID = UUID.fromString("758e091e-698f-4de7-ae0e-868b1c5a5e76");
    public static final UUID UUID_CHAR_WRITE = UUID.fromString("a1504a37-ff95-4f41-bf13-0e8f67016e23");
    public static final UUID UUID_CHAR_READ_NOTIFY = UUID.fromString("14a6b063-c42b-43c5-ad12-6445b72fd067");
    // Client Characteristic Configuration Descriptor, fixed by the Bluetooth specification.
    public static final UUID UUID_DESC_NOTITY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
