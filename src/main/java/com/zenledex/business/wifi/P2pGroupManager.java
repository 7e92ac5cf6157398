/*
 * Drives Wi-Fi Direct group setup as a retry loop on the handler. setListener posts CREATE_GROUP,
 * and handleMessage then calls createGroup. A successful create schedules QUERY_GROUP_INFO 100 ms
 * later. A failed create removes the group and posts CREATE_GROUP again 500 ms later. A null group
 * or a thrown exception re-posts QUERY_GROUP_INFO. Each message kind gets five attempts before
 * listener.onFail is called with a result code. release clears the listener, which makes every
 * later message and group-info callback return early.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Creates a Wi-Fi Direct group and reports its network name, passphrase and owner address to the
 * listener. Every step runs as a message on the handler's looper.
 */
public class P2pGroupManager {

    public final Context context;
    public final WifiP2pManager p2pManager;
    public final WifiP2pManager.Channel channel;


    public final GroupHandler handler;
    public HotSpotManagerQ.Listener listener;

    public P2pGroupManager(Context context, Looper looper) {
        this.context = context;
        p2pManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        handler = new GroupHandler(looper);
        // The channel is bound to the handler's looper, so WifiP2pManager callbacks run on the
        // same thread as handleMessage.
        channel = p2pManager.initialize(context, handler.getLooper(), null);
    }

    public void setListener(HotSpotManagerQ.Listener listener) {
        this.listener = listener;
        // The listener must be set before posting, because handleMessage drops every message while
        // listener is null.
        handler.sendEmptyMessage(GroupHandler.CREATE_GROUP);
    }

    public void release() {
        this.listener = null;
        // Channel.close exists only from API 27, which is exactly what SDK_INT > O admits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            channel.close();
        }
        // Drops pending retries so that no delayed create or query fires after release.
        handler.removeCallbacksAndMessages(null);
    }

    public final void createGroup(int count) {
        WifiP2pManager.ActionListener connectionListener = new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessageDelayed(GroupHandler.QUERY_GROUP_INFO, 100);
            }

            @Override
            public void onFailure(int reason) {
                // Removes any half-made group before the retry; each retry uses up one of the five
                // create attempts.
                p2pManager.removeGroup(channel, null);
                handler.sendEmptyMessageDelayed(GroupHandler.CREATE_GROUP, 500);
            }
        };

        HotSpotUtil.createGroup(context, channel, count, connectionListener);
    }

    @SuppressLint("MissingPermission")
    public final void queryGroupInfo() {
        try {
            p2pManager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {
                @Override
                public void onGroupInfoAvailable(WifiP2pGroup group) {
                    // Reads the field once so that the null check and the onSuccess call see the
                    // same listener.
                    HotSpotManagerQ.Listener current = listener;
                    if (current == null) {
                        return;
                    }
                    // A null group means the group is not ready yet, so the query is posted again
                    // at once and counts against the query limit.
                    if(group == null){
                        handler.sendEmptyMessage(GroupHandler.QUERY_GROUP_INFO);
                    }else {
                        String address = null;
                        // With no owner the address stays null, and onSuccess still gets the name
                        // and passphrase.
                        if(group.getOwner() != null){
                            address = group.getOwner().deviceAddress;
                        }
                        current.onSuccess(group.getNetworkName(), group.getPassphrase(),
                                address);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failed request is retried the same way as a null group.
            handler.sendEmptyMessage(GroupHandler.QUERY_GROUP_INFO);
        }
    }

    public class GroupHandler extends Handler {

        static final int CREATE_GROUP = 101;
        static final int QUERY_GROUP_INFO = 103;
        static final int CREATE_GROUP_TIPS = 305;

        /**
         * Neither counter is ever reset, so the five-attempt limits hold for this manager's whole
         * life.
         */
        public int createRetries;
        public int queryRetries;

        public GroupHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case CREATE_GROUP:
                    // Attempts pass their index 0 to 4 as count, and a sixth CREATE_GROUP reports
                    // RESULT_CREATE_FAIL instead.
                    if (createRetries < 5) {
                        createGroup(createRetries);
                        createRetries++;
                    } else {
                        listener.onFail(XsWifiConfig.RESULT_CREATE_FAIL);
                    }
                    break;
                case QUERY_GROUP_INFO:
                    if (queryRetries < 5) {
                        queryGroupInfo();
                        queryRetries++;
                    } else {
                        listener.onFail(XsWifiConfig.RESULT_REQUEST_FAIL);
                    }
                    break;
                case CREATE_GROUP_TIPS:
                    listener.onFail(XsWifiConfig.RESULT_TIMEOUT_FAIL);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }

}
