package ble;

/**
 * Told once the disconnect frames have gone out to every connected receiver.
 */
public interface DisconnectCallback {
    void onFinish();
}
