/*
 * Connects this device to a Wi-Fi Direct group owner and reports the result to a
 * WifiConnection.Listener. start() rebuilds the receiver, channel and handler, then either
 * connects straight to a named group with a passphrase (Android Q and later) or first discovers
 * peers, picks a group owner and connects to its address. P2pHandler runs each step on the given
 * looper: discovery, peer request, connect, connection-info polling, success and timeout.
 * P2pReceiver turns system broadcasts into updates of the shared fields groupOwnerDevice,
 * groupOwnerAddress and connecting, plus messages to that handler. close() tears the whole session
 * down, while stop() releases only the listener, receiver and handler.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenledex.business.utils.WiFiLog;

import java.net.InetAddress;

@SuppressLint("MissingPermission")
public class DirectConnect {

    /**
     * Static, so it is shared by every instance. It caps both discoverRetries and connectRetries,
     * and stop() resets it to 5.
     */
    public static int retryCount = 5;
    /**
     * Codes for P2pHandler.handleMessage. stop() drops every queued or delayed copy of them at
     * once through removeCallbacksAndMessages(null).
     */
    private static final int MSG_START_DISCOVER = 201;
    private static final int MSG_FINISH_DISCOVER = 202;

    private static final int MSG_REQUEST_CONNECT = 203;
    private static final int MSG_REQUEST_CONNECT_INFO = 205;

    private static final int MSG_SUCCESS = 301;
    private static final int MSG_TIMEOUT = 305;

    public final String tag = DirectConnect.class.getSimpleName();

    public final Context context;
    public final Looper looper;
    public final WifiP2pManager wifiP2pManager;
    /**
     * Replaced by each initialize() and set to null by close(), so it only refers to a live
     * channel between start() and close().
     */
    public volatile WifiP2pManager.Channel channel;

    public P2pReceiver receiver;
    public IntentFilter intentFilter;
    public Handler handler;

    /**
     * Set true by doConnect(). It goes back to false when connect() fails, when start() runs, or
     * when a DISCONNECTED broadcast arrives. While it is true, MSG_REQUEST_CONNECT is ignored and
     * findGroupOwner() stops scanning peers.
     */
    public boolean connecting;
    public InetAddress groupOwnerAddress;
    public WifiP2pDevice groupOwnerDevice;
    public WifiConnection.Listener listener;

    public String networkName;
    public String passphrase;

    public DirectConnect(Context context, Looper looper) {
        this.context = context.getApplicationContext();
        this.looper = looper;
        wifiP2pManager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
    }

    /**
     * Clears the listener first, so that no message already running can report after this point.
     * unregisterReceiver throws when the receiver is not registered, and a null handler throws as
     * well; both are caught and logged.
     */
    public void stop() {
        WiFiLog.getInstance().d(tag, "p2p connect success or userCancel,release listener");
        retryCount = 5;
        try {
            listener = null;
            context.unregisterReceiver(receiver);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
            WiFiLog.getInstance().d(tag, "p2p stop Exception = " + e.getMessage());
        }
    }

    /**
     * stop() runs only while a handler exists, which is when a receiver is registered.
     * Channel.close() is available from API 27 (O_MR1), so older versions only remove the group
     * and drop the reference.
     */
    public void close() {
        groupOwnerDevice = null;
        groupOwnerAddress = null;
        if (handler != null) {
            stop();
        }
        if (channel != null) {
            wifiP2pManager.removeGroup(channel, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                channel.close();
            }
            channel = null;
        }
        WiFiLog.getInstance().d(tag, "p2p connect close");
    }

    /**
     * Resetting connecting makes sure the first MSG_REQUEST_CONNECT is not skipped by the handler.
     */
    public void start(String networkName, String passphrase, WifiConnection.Listener listener) {
        this.initialize();

        this.networkName = networkName;
        this.passphrase = passphrase;
        this.listener = listener;
        connecting = false;

        if (handler == null) {
            this.initialize();
        }

        // From Q on, the config is built from the network name and passphrase, so no discovery is
        // needed. Older versions must first find a group owner's device address.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            handler.sendEmptyMessage(MSG_REQUEST_CONNECT);
        } else {
            handler.sendEmptyMessage(MSG_START_DISCOVER);
        }

        // TIME_OUT is 90,000 ms. It is removed on success and on the -4, -5 and -11 failures.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, XsWifiConfig.TIME_OUT);
        if (this.listener != null) {
            this.listener.onStart();
        } else {
            WiFiLog.getInstance().d(tag, "start listener is null.");
        }
    }

    /**
     * Holds the dotted host address of the group owner, set by a formed group. It is null before
     * that and after close().
     */
    public String getIp() {
        return groupOwnerAddress != null ? groupOwnerAddress.getHostAddress() : null;
    }

    public String getMac() {
        return groupOwnerDevice != null ? groupOwnerDevice.deviceAddress : null;
    }


    /**
     * A live handler or channel means a previous session. Closing it unregisters its receiver, drops queued
     * messages and removes the group before new ones are made.
     */
    public final void initialize() {
        if (handler != null || channel != null) {
            this.close();
        }

        groupOwnerDevice = null;
        groupOwnerAddress = null;

        // Four actions are registered, but onReceive acts only on PEERS_CHANGED and
        // CONNECTION_CHANGED; the other two are only logged.
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        this.intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        this.intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        this.intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        this.receiver = new P2pReceiver();
        context.registerReceiver(receiver, intentFilter);

        // Channel callbacks are delivered on the main looper, not on the handler's looper. They
        // mostly just post messages to the handler.
        channel = wifiP2pManager.initialize(context, Looper.getMainLooper(), null);

        this.handler = new P2pHandler(looper);
    }

    /**
     * Cancels any pending connect, then sets connecting before calling connect(), so that a
     * repeated MSG_REQUEST_CONNECT is ignored meanwhile. A null config reports -11 and cancels the
     * timeout. onSuccess only logs, because a real connection arrives later as a
     * CONNECTION_CHANGED broadcast. A failure clears connecting and retries after 1 s, which
     * counts against connectRetries.
     */
    public final void doConnect() {
        WiFiLog.getInstance().d(tag, "doConnect");
        this.wifiP2pManager.cancelConnect(channel, null);
        connecting = true;
        WifiP2pConfig config = createConfig();
        if (config == null) {
            if (handler != null) {
                handler.removeMessages(MSG_TIMEOUT);
            }
            if (listener != null) {
                listener.onFail(-11);
            } else {
                WiFiLog.getInstance().d(tag, "doConnect listener is null.");
            }
            return;
        }
        wifiP2pManager.connect(channel, config, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                WiFiLog.getInstance().d(tag, "call connect() success");
            }

            @Override
            public void onFailure(int reason) {
                WiFiLog.getInstance().d(tag, "call connect() failure " + reason);
                connecting = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_REQUEST_CONNECT, 1000);
                }
            }
        });
    }

    /**
     * A successful discovery waits 1 s and then asks for peers, and a failed one retries after 500
     * ms. If the peer list holds no group owner, nothing further is posted. Progress then waits on
     * a PEERS_CHANGED broadcast or the timeout.
     */
    public final void doDiscover() {
        WiFiLog.getInstance().d(tag, "doDiscover");
        wifiP2pManager.discoverPeers(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                WiFiLog.getInstance().d(tag, "call discover success");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_FINISH_DISCOVER, 1000);
                }
            }

            @Override
            public void onFailure(int reason) {
                WiFiLog.getInstance().d(tag, "call discover failure " + reason);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_START_DISCOVER, 500);
                }
            }
        });
    }

    public final void requestDevices() {
        WiFiLog.getInstance().d(tag, "doRequestDevice");
        wifiP2pManager.requestPeers(channel, new WifiP2pManager.PeerListListener() {
            @Override
            public void onPeersAvailable(WifiP2pDeviceList peers) {
                WiFiLog.getInstance().d(tag, "onPeersAvailable");
                DirectConnect.this.findGroupOwner(peers);
            }
        });
    }

    /**
     * A formed group stores the owner address and posts MSG_SUCCESS. A group that is not yet
     * formed is polled again every 500 ms, limited only by the timeout. Null info reports -5.
     */
    public final void requestConnectionInfo() {
        wifiP2pManager.requestConnectionInfo(channel, new WifiP2pManager.ConnectionInfoListener() {
            @Override
            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                if (info != null) {
                    WiFiLog.getInstance().d(tag, "onConnectionInfoAvailable " + info);
                    if (info.groupFormed) {
                        groupOwnerAddress = info.groupOwnerAddress;
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_SUCCESS);
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(MSG_REQUEST_CONNECT_INFO, 500);
                        }
                    }
                } else {
                    if (handler != null) {
                        handler.removeMessages(MSG_TIMEOUT);
                    }
                    if (listener != null) {
                        listener.onFail(-5);
                    } else {
                        WiFiLog.getInstance().d(tag, "requestNetwork listener is null.");
                    }
                }
            }
        });
    }

    // Returns true once a group owner is known or a connect is already in progress.
    public final boolean findGroupOwner(WifiP2pDeviceList peers) {
        // Takes the first device, in the list's iteration order, that reports isGroupOwner. For
        // example, with peers [A client, B owner], B is stored, MSG_REQUEST_CONNECT is posted and
        // true is returned. An empty or null list returns false.
        if (groupOwnerDevice == null && !connecting) {
            if (peers != null) {
                for (WifiP2pDevice peer : peers.getDeviceList()) {
                    if (peer.isGroupOwner()) {
                        WiFiLog.getInstance().d(tag, "found p2p device " + peer.deviceName);
                        groupOwnerDevice = peer;
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_REQUEST_CONNECT);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Builder errors are caught and logged, which leaves config null so that doConnect() reports
     * -11. Below Q, a null groupOwnerDevice also gives null. Both paths use WPS push-button setup.
     */
    public final WifiP2pConfig createConfig() {
        WifiP2pConfig config = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                config = new WifiP2pConfig.Builder()
                        .setNetworkName(networkName)
                        .setPassphrase(passphrase).build();
            } catch (Exception e) {
                WiFiLog.getInstance().d(tag, e.getMessage());
                e.printStackTrace();
            }
        } else {
            if (groupOwnerDevice != null) {
                config = new WifiP2pConfig();
                config.deviceAddress = groupOwnerDevice.deviceAddress;
            }
        }
        if (config != null) {
            config.wps.setup = WpsInfo.PBC;
        }
        return config;
    }

    /**
     * Counters live in the handler, and initialize() creates a new handler for each start(), so
     * every session counts from zero.
     */
    public class P2pHandler extends Handler {
        public final DirectConnect owner;
        public int discoverRetries = 0;
        public int connectRetries = 0;

        public P2pHandler(Looper looper) {
            super(looper);
            this.owner = DirectConnect.this;
        }

        @Override
        public void handleMessage(Message msg) {
            WiFiLog.getInstance().d(tag, "P2pHandler handleMessage msg.what = " + msg.what);
            switch (msg.what) {
                case MSG_START_DISCOVER:
                    // With retryCount at 5, five discoveries run. The sixth MSG_START_DISCOVER
                    // moves on to connecting; below Q this fails with -11 if no owner was found.
                    if (discoverRetries < DirectConnect.retryCount) {
                        ++discoverRetries;
                        owner.doDiscover();
                    } else {
                        sendEmptyMessage(MSG_REQUEST_CONNECT);
                    }
                    break;
                case MSG_FINISH_DISCOVER:
                    owner.requestDevices();
                    break;
                case MSG_REQUEST_CONNECT:
                    // Messages that arrive while connecting is true are dropped without counting.
                    // After five doConnect() calls, the next request cancels the timeout and
                    // reports RESULT_CONNECT_FAIL.
                    if (!owner.connecting) {
                        if (connectRetries < DirectConnect.retryCount) {
                            ++connectRetries;
                            owner.doConnect();
                        } else {
                            removeMessages(MSG_TIMEOUT);
                            if (listener != null) {
                                listener.onFail(XsWifiConfig.RESULT_CONNECT_FAIL);
                            } else {
                                WiFiLog.getInstance().d(tag, "P2pHandler MSG_REQUEST_CONNECT listener is null.");
                            }
                        }
                    }
                    break;
                case MSG_REQUEST_CONNECT_INFO:
                    owner.requestConnectionInfo();
                    break;
                case MSG_SUCCESS:
                    // Removing MSG_TIMEOUT keeps a later timeout from reporting failure after
                    // success. The listener gets groupOwnerAddress as it stands when this message
                    // is handled.
                    removeMessages(MSG_TIMEOUT);
                    if (listener != null) {
                        listener.onSuccess(groupOwnerAddress);
                    } else {
                        WiFiLog.getInstance().d(tag, "P2pHandler MSG_SUCCESS listener is null.");
                    }
                    break;
                // Cancels no other queued message, so retries and polling may continue after the
                // failure is reported. Only stop() or close() drops them.
                case MSG_TIMEOUT:
                    if (listener != null) {
                        listener.onFail(XsWifiConfig.RESULT_TIMEOUT_FAIL);
                    } else {
                        WiFiLog.getInstance().d(tag, "P2pHandler MSG_TIMEOUT listener is null.");
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    public class P2pReceiver extends BroadcastReceiver {
        public final DirectConnect owner;

        public P2pReceiver() {
            this.owner = DirectConnect.this;
        }

        public void onReceive(Context context, Intent intent) {
            WiFiLog.getInstance().d(tag, "P2pReceive onReceive " + intent.getAction());

            // The device list in this broadcast can find the group owner by itself, without
            // waiting for MSG_FINISH_DISCOVER.
            if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(intent.getAction())) {
                WifiP2pDeviceList peers = intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST);
                owner.findGroupOwner(peers);
            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkinfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                WiFiLog.getInstance().d(tag, "P2pReceive connect " + networkinfo);
                // Records the owner device from the group extra. When the info extra says the
                // group is already formed, success is posted at once; otherwise the connection
                // info is polled.
                if (networkinfo.isConnected()) {
                    WifiP2pGroup groupinfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
                    if (groupinfo != null) {
                        owner.groupOwnerDevice = groupinfo.getOwner();
                    }
                    WifiP2pInfo p2pinfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                    if (p2pinfo != null && p2pinfo.groupFormed) {
                        owner.groupOwnerAddress = p2pinfo.groupOwnerAddress;
                        if (handler != null) {
                            WiFiLog.getInstance().d(tag, "P2pReceive msg_success mAddress = " + (owner.groupOwnerAddress == null ? "null" : owner.groupOwnerAddress.getHostAddress()));
                            handler.sendEmptyMessage(MSG_SUCCESS);
                        }
                    } else if (handler != null) {
                        handler.sendEmptyMessage(MSG_REQUEST_CONNECT_INFO);
                    }
                } else if (networkinfo.getState() == NetworkInfo.State.DISCONNECTED) {
                    WiFiLog.getInstance().d(tag, "P2pReceive NetworkInfo.State.DISCONNECTED = ");
                    connecting = false;
                    if (handler != null) {
                        WiFiLog.getInstance().d(tag, "P2pReceive NetworkInfo.State.DISCONNECTED = ");
                        handler.sendEmptyMessageDelayed(MSG_REQUEST_CONNECT, XsWifiConfig.TIME_P2P_DISCONNECT);
                    }
                }
            }
        }
    }
}
