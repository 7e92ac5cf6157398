/*
 * Connects the device to a Wi-Fi network given by SSID and password, then binds the whole process
 * to that network. start resets state and posts messages to an ApHandler running on the supplied
 * Looper. SCAN_ACTION scans up to five times, and matchScan, run from doScan or the WifiReceiver,
 * stores the matching ScanResult and posts REQUEST_CONNECT. doConnect then writes, enables and
 * reconnects a WifiConfiguration. Once the device is on that SSID, NETWORK_REQUEST registers a
 * ConnectivityManager callback that binds the process and reports success. A TIMEOUT message
 * reports failure if no network callback arrives in time, and stop cancels pending messages and
 * unregisters the receiver and callback.
 */
package com.zenledex.business.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenledex.business.utils.WiFiLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ApConnect {
    private final String TAG = ApConnect.class.getSimpleName();

    private Context mContext;
    /**
     * Each ApHandler created by start runs its scan, connect, network-request and timeout steps on
     * this Looper's thread.
     */
    private Looper mLoop;
    /**
     * Non-null while a connection attempt is active; start and close use it to decide whether stop
     * must run, and stop sets it back to null.
     */
    private ApHandler mHandler;
    /**
     * Registered lazily by the first doScan of an attempt and kept until stop unregisters it.
     */
    private WifiReceiver mReceiver;
    private ConnectivityManager mConnectManager;
    /**
     * Created at most once per attempt in doRequestNetwork; while it is set, further
     * NETWORK_REQUEST messages register nothing.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private String mSSID;
    private String mPass;
    private WifiManager mWifiManager;
    /**
     * First scan result whose SSID equals mSSID, null until matchScan finds it; it ends the scan
     * loop and selects the doConnect branch that builds the config from the scan instead of from
     * mSSID with PSK.
     */
    private ScanResult mScanResult;
    /**
     * Listener of the current attempt; stop sets it to null, so network callbacks arriving
     * afterwards skip it.
     */
    private WifiConnection.Listener mListener;

    /**
     * Only caches the system services; no work starts until start is called.
     */
    public ApConnect(Context context, Looper loop) {
        mContext = context;
        mLoop = loop;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mConnectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    /**
     * A previous attempt is stopped first, clearing its listener and queued messages, so only the
     * new listener hears results; onStart is called synchronously before any message is posted.
     */
    void start(String ssid, String pass, WifiConnection.Listener listener) {
        if (mHandler != null) {
            stop();
        }
        //place all information of network we are looking for
        mScanResult = null;
        mSSID = ssid;
        mPass = pass;
        mListener = listener;
        mListener.onStart();

        WiFiLog.getInstance().d(TAG, "start to connect to " + mSSID);
        mHandler = new ApHandler(mLoop);
        // When the device already sits on the target SSID with an IP address, scanning is skipped
        // and the network request is posted at once.
        if (isAlreadyConnected()) {//under some condition,this method will not receive broadcasting change
            mHandler.sendEmptyMessage(ApHandler.NETWORK_REQUEST);
        } else {
            mHandler.sendEmptyMessage(ApHandler.SCAN_ACTION);
        }

        // The overall timeout is armed here; each REQUEST_CONNECT re-arms it, and onAvailable or
        // onUnavailable removes it.
        mHandler.sendEmptyMessageDelayed(ApHandler.TIMEOUT, XsWifiConfig.TIME_OUT);
    }

    /**
     * wifi连接停止，释放一些引用
     */
    public void stop() {
        WiFiLog.getInstance().d(TAG, "ap connect stop");
        mScanResult = null;
        mListener = null;
        if (mHandler != null) {
            // Removing every message drops any queued SCAN_ACTION, REQUEST_CONNECT,
            // NETWORK_REQUEST and TIMEOUT, so no queued step runs after stop.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mNetworkCallback != null) {
            mConnectManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }

    }

    /**
     * Runs stop only while a handler exists, then unregisters any network callback that is still
     * set.
     */
    public void close() {
        if (mHandler != null) {
            stop();
        }
        if (mNetworkCallback != null) {
            mConnectManager.unregisterNetworkCallback(mNetworkCallback);
        }
        WiFiLog.getInstance().d(TAG, "ap connect close");

    }


    private void doScan() {
        // Each scan first removes the saved configuration for mSSID through ConfigUtil.
        ConfigUtil.removeNetwork(mWifiManager, mSSID);

        if (mReceiver == null) {
            mReceiver = new WifiReceiver();
            IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mReceiver, filter);
        }
        WiFiLog.getInstance();
        WiFiLog.getInstance().d(TAG, "start scan wifi");
        boolean success = mWifiManager.startScan();
        // When startScan is refused, results the system already holds are checked, and a retry is
        // queued 1 s later only if they lack the target; the SCAN_ACTION handler then removes that
        // message and queues its own, so a single SCAN_ACTION stays pending.
        if (!success && !matchScan()) {
            mHandler.sendEmptyMessageDelayed(ApHandler.SCAN_ACTION, 1000);
        }
    }

    /**
     * Returns true only if adding, enabling, saving, re-reading the config, making it the only
     * enabled network and reconnecting all succeed; ApHandler ignores the result and relies on
     * broadcasts and the timeout instead.
     */
    private boolean doConnect() {
        WifiConfiguration wifiConfig = null;
        if (mScanResult != null) {
            // remove any previous configuration, then build a fresh one from the scan result
            wifiConfig = ConfigUtil.getWifiConfiguration(mWifiManager, mScanResult);
            cleanPreviousConfiguration(wifiConfig);
            wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = WifiUtils.quoteSsid(mScanResult.SSID);
            wifiConfig.BSSID = mScanResult.BSSID;
            ConfigUtil.setupSecurity(wifiConfig, mScanResult.capabilities, mPass);
        } else {
            // if scan didn't find the network, try to connect as hidden network
            WiFiLog.getInstance().d(TAG, "don't scan target, connect hidden with psk");
            wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = WifiUtils.quoteSsid(mSSID);
            ConfigUtil.setupSecurity(wifiConfig, "PSK", mPass);
        }

        // The new config outranks every saved one. Example: saved priorities 3, 12 and 1000000
        // give 1000001, which exceeds the cap, so the saved ones are renumbered 0, 1, 2 and the
        // new config gets 3.
        int priority = getMaxPriority() + 1;
        if (priority > 1000000) {
            priority = shiftPriorityAndSave();
            // After renumbering, the config is looked up again. If the lookup finds nothing, the
            // config built above is used.
            WifiConfiguration savedConfig = ConfigUtil.getWifiConfiguration(mWifiManager, wifiConfig);
            if (savedConfig != null) {
                wifiConfig = savedConfig;
            }
        }
        wifiConfig.priority = priority;


        WiFiLog.getInstance().d(TAG, "addNetwork start");
        int networkId = mWifiManager.addNetwork(wifiConfig);
        WiFiLog.getInstance().d(TAG, "addNetwork networkId:" + networkId);
        if (networkId == -1) {
            return false;
        }
        WiFiLog.getInstance().d(TAG, "enableNetwork start networkId:" + networkId);
        // disableOthers is false here; the other networks are disabled later by disableAllButOne,
        // once the saved config's id is known.
        if (!mWifiManager.enableNetwork(networkId, false)) {
            WiFiLog.getInstance().d(TAG, "enableNetwork failed");
            return false;
        }
        WiFiLog.getInstance().d(TAG, "saveConfiguration start");
        if (!mWifiManager.saveConfiguration()) {
            WiFiLog.getInstance().d(TAG, "saveConfiguration failed");
            return false;
        }

        //get the new config so we can find its local id
        boolean result = true;
        WifiConfiguration config = ConfigUtil.getWifiConfiguration(mWifiManager, wifiConfig);
        // Short-circuit order matters: reconnect is only requested after the target has become the
        // only enabled network.
        if (config == null || !disableAllButOne(config) || !mWifiManager.reconnect()) {
            result = false;
        }
        WiFiLog.getInstance().d(TAG, "connect " + (result ? "success" : "failed"));


        return result;

    }

    /**
     * Returns true at once if a match is already stored, so from here REQUEST_CONNECT is posted at
     * most once per attempt. Otherwise each ScanResult.SSID is compared exactly with mSSID and the
     * first equal entry wins; a null or empty list yields false.
     */
    private boolean matchScan() {
        if (mScanResult != null) {
            return true;
        }
        List<ScanResult> list = mWifiManager.getScanResults();
        WiFiLog.getInstance().d(TAG, "scan result " + (list != null ? list.size() : 0));
        if (list != null && list.size() > 0) {
            for (ScanResult result : list) {
                if (result.SSID.equals(mSSID)) {
                    WiFiLog.getInstance().d(TAG, "found ssid wifi");
                    mScanResult = result;
                    // Skips posting when no attempt is active.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(ApHandler.REQUEST_CONNECT);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks for any network with Wi-Fi transport; the callback, not this method, reports success or
     * failure.
     */
    private void doRequestNetwork() {

        WiFiLog.getInstance().d(TAG, "connected, request to bind network");
        //do request when wifi is indeed active
        NetworkRequest.Builder builder = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        NetworkRequest request = builder.build();
        // The callback is built and requested once; repeated requests are ignored until stop
        // clears it.
        if (mNetworkCallback == null) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    WiFiLog.getInstance().d(TAG, "doRequestNetwork onAvailable");
                    super.onAvailable(network);
                    //bind network for the whole process,so app traffic goes through this wifi
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // API 23 and later use bindProcessToNetwork; older releases use the static
                        // setProcessDefaultNetwork.
                        mConnectManager.bindProcessToNetwork(network);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                    if (mHandler != null) {
                        //cancel time out
                        mHandler.removeMessages(ApHandler.TIMEOUT);
                    }
                    // Read once into a local so that the null check and the call see the same
                    // listener, even if stop clears the field in between.
                    WifiConnection.Listener currentListener = mListener;
                    if (currentListener != null) {
                        currentListener.onSuccess(null);
                    }
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    WiFiLog.getInstance().d(TAG, "doRequestNetwork onUnavailable");
                    if (mHandler != null) {
                        //cancel time out
                        mHandler.removeMessages(ApHandler.TIMEOUT);
                    }
                    WifiConnection.Listener currentListener = mListener;
                    if (currentListener != null) {
                        currentListener.onFail(XsWifiConfig.RESULT_REQUEST_FAIL);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    WiFiLog.getInstance().d(TAG, "doRequestNetwork onLost");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Passing null undoes the binding and returns the process to the system
                        // default network.
                        mConnectManager.bindProcessToNetwork(null);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(null);
                    }
                }
            };
            mConnectManager.requestNetwork(request, mNetworkCallback);
        }
    }

    /**
     * Runs each step of a connection attempt on mLoop, choosing the scan, connect, network-request
     * or timeout step by the message code.
     */
    class ApHandler extends Handler {
        public static final int SCAN_ACTION = 201;
        public static final int REQUEST_CONNECT = 203;
        public static final int NETWORK_REQUEST = 205;
        public static final int TIMEOUT = 305;
        /**
         * Attempt counters live in the handler, so each start, which creates a new handler, begins
         * with zero scan and connect tries.
         */
        private int mScanTry, mTry;

        public ApHandler(Looper lp) {
            super(lp);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_ACTION:
                    // A match stored by matchScan ends the scan loop, because matchScan has
                    // already posted REQUEST_CONNECT.
                    if (mScanResult != null) {
                        break;
                    }
                    // Five scans run about 1 s apart. If mScanResult is still null on the sixth
                    // SCAN_ACTION, scanning stops and a connect is posted after 500 ms, so
                    // doConnect builds the config from mSSID.
                    if (mScanTry < 5) {
                        ++mScanTry;
                        doScan();
                        mHandler.removeMessages(SCAN_ACTION);
                        mHandler.sendEmptyMessageDelayed(SCAN_ACTION, 1000);
                    } else {
                        sendEmptyMessageDelayed(REQUEST_CONNECT, 500);
                    }
                    break;
                case REQUEST_CONNECT:
                    WiFiLog.getInstance().d(TAG, "request connect mTry " + mTry);
                    // doConnect runs at most five times per handler, and each call restarts the
                    // full timeout; a sixth REQUEST_CONNECT cancels the timeout and reports
                    // RESULT_REQUEST_FAIL.
                    if (mTry < 5) {
                        ++mTry;
                        doConnect();
                        // if connecting, send time out message
                        removeMessages(TIMEOUT);
                        sendEmptyMessageDelayed(TIMEOUT, XsWifiConfig.TIME_OUT);
                    } else {
                        removeMessages(TIMEOUT);
                        mListener.onFail(XsWifiConfig.RESULT_REQUEST_FAIL);
                    }
                    break;
                case NETWORK_REQUEST:
                    doRequestNetwork();
                    break;
                case TIMEOUT:
                    // Does not call stop; the receiver and any network callback stay registered
                    // until stop or close.
                    mListener.onFail(XsWifiConfig.RESULT_TIMEOUT_FAIL);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * True only when connection info exists with a non-null SSID, a non-zero IP address and an
     * SSID equal to mSSID passed through WifiUtils.quoteSsid; a zero address means the device
     * holds no IPv4 address on that network yet.
     */
    private boolean isAlreadyConnected() {

        if (mWifiManager.getConnectionInfo() != null && mWifiManager.getConnectionInfo().getSSID() != null
                && mWifiManager.getConnectionInfo().getIpAddress() != 0
                && WifiUtils.quoteSsid(mSSID).equals(mWifiManager.getConnectionInfo().getSSID())) {

            WiFiLog.getInstance().d(TAG, "Already connected to: " + mWifiManager.getConnectionInfo().getSSID() + "  BSSID: " + mWifiManager.getConnectionInfo().getBSSID());
            return true;
        }
        return false;
    }

    /**
     * Attempt to delete the given {@link WifiConfiguration}.
     *
     * @param config configuration to remove, may be null
     * @return true if there was nothing to delete or deleting was successful
     */
    private boolean cleanPreviousConfiguration(final WifiConfiguration config) {
        WiFiLog.getInstance().d(TAG, "Attempting to remove previous network config...");
        if (config == null) {
            return true;
        }
        // Remove the existing WifiConfiguration for this netId
        if (mWifiManager.removeNetwork(config.networkId)) {
            mWifiManager.saveConfiguration();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Registered by doScan for scan-result and network-state broadcasts, and unregistered by stop.
     */
    class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context c, Intent intent) {
            final String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {// broadcasting after actively scanning
                matchScan();
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                WiFiLog.getInstance().d(TAG, "receive " + action);
                // Each matching state broadcast queues a NETWORK_REQUEST after 500 ms; repeats do
                // nothing, because doRequestNetwork registers its callback only once.
                if (isAlreadyConnected()) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(ApHandler.NETWORK_REQUEST, 500);
                    }
                }
            }
        }
    }




    /**
     * @return Highest priority among existing configurations
     */
    private int getMaxPriority() {
        final List<WifiConfiguration> configurations = mWifiManager.getConfiguredNetworks();
        // Starting at 0 means a missing or empty list or all-negative priorities yields 0.
        int pri = 0;
        if (configurations == null) {
            return pri;
        }
        // Example: saved priorities 3, 12 and -1 give 12.
        for (final WifiConfiguration config : configurations) {
            if (config.priority > pri) {
                pri = config.priority;
            }
        }

        return pri;
    }

    /**
     * Reassigns priorities 0..n-1 keeping the current order, saves them and returns n.
     */
    private int shiftPriorityAndSave() {
        final List<WifiConfiguration> configurations = mWifiManager.getConfiguredNetworks();
        // An ascending sort keeps the relative order. Example: priorities 5, 2000000 and 40 become
        // 0, 2 and 1, and the method returns 3, one above the new maximum; every entry is updated
        // and then saved once.
        Collections.sort(configurations, new Comparator<WifiConfiguration>() {
            @Override
            public int compare(final WifiConfiguration lhs, final WifiConfiguration rhs) {
                return lhs.priority - rhs.priority;
            }
        });
        final int size = configurations.size();
        for (int i = 0; i < size; i++) {
            final WifiConfiguration config = configurations.get(i);
            config.priority = i;
            mWifiManager.updateNetwork(config);
        }
        mWifiManager.saveConfiguration();
        return size;
    }


    /**
     * Disable all wifi networks except one.
     *
     * @param wifiConfig The configuration of interest. The method returns without changing anything
     *                   if this parameter is null.
     * @return true if a network was enabled
     */
    private boolean disableAllButOne(final WifiConfiguration wifiConfig) {
// Disable others, but do not save.
        boolean result = false;

        List<WifiConfiguration> wifiConfigurations = mWifiManager.getConfiguredNetworks();

        if (wifiConfigurations == null || wifiConfig == null || wifiConfigurations.isEmpty()) {
            return false;
        }
        // Null entries are skipped. The entry whose networkId matches is enabled with
        // disableOthers true, and every other entry is disabled one by one; the result stays false
        // if no entry matches.
        for (WifiConfiguration config : wifiConfigurations) {
            if (config == null) {
                continue;
            }
            if (config.networkId == wifiConfig.networkId) {
                result = mWifiManager.enableNetwork(config.networkId, true);
            } else {
                mWifiManager.disableNetwork(config.networkId);
            }
        }
        WiFiLog.getInstance().d(TAG, "disableAllButOne " + result);
        return result;
    }
}
