/*
 * Runs Wi-Fi Direct group creation and group lookup on a Handler thread, then passes the result to
 * a HotSpotManagerQ.Listener. create stores the listener and posts a create message. A successful
 * create posts a lookup 100 ms later, and a failed one removes any group and retries after 500 ms.
 * Lookups post themselves again while no group is reported or the call throws. Each kind of
 * message runs at most five times before onFail is reported. release clears the listener, so
 * queued work and late callbacks stop.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenledex.business.utils.WiFiLog;

import java.lang.reflect.Method;

/**
 * Creates a Wi-Fi Direct group with this device as owner, then reports the network name, passphrase
 * and owner MAC.
 */
class DirectHotSpot {
    private P2pHandler mHandler;
    private Context mContext;
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;
    private HotSpotManagerQ.Listener mListener;

    public DirectHotSpot(Context context, Looper looper) {
        mContext = context;
        mWifiP2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        mHandler = new P2pHandler(looper);
        // The channel uses the handler's looper, so framework callbacks run on the same thread as
        // handleMessage.
        mChannel = mWifiP2pManager.initialize(mContext, mHandler.getLooper(), null);
    }

    public void create(HotSpotManagerQ.Listener listener) {
        mListener = listener;
        mHandler.sendEmptyMessage(XsWifiConfig.MSG_CREATE);
    }

    public void release() {
        mListener = null;
        // Channel.close exists only from API 27, and O is 26.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            mChannel.close();
        }
        // Drops pending messages; any that still ran would return early, since mListener is now
        // null.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * reason is the current create attempt count, 0 to 4, passed through to
     * HotSpotUtil.createGroup.
     */
    private void doCreate(int reason) {
        WifiP2pManager.ActionListener listener = new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessageDelayed(XsWifiConfig.MSG_REQUEST, 100);
            }

            @Override
            public void onFailure(int reason) {
                // Removes any existing group before the delayed retry; the outcome of the removal
                // is ignored.
                mWifiP2pManager.removeGroup(mChannel, null);
                mHandler.sendEmptyMessageDelayed(XsWifiConfig.MSG_CREATE, 500);
            }
        };
        HotSpotUtil.createGroup(mContext, mChannel, reason, listener);
    }
    @SuppressLint("MissingPermission")
    private void doRequest() {
       try {
            // A null group triggers another lookup at once, and each one counts toward the
            // five-lookup limit. A group with no owner is still reported, with mac left null.
            mWifiP2pManager.requestGroupInfo(mChannel, group -> {
               // release may run while a lookup is pending, so the callback checks the listener
               // first.
               if (mListener == null) {
                   return;
               }
               if (group == null) {
                   mHandler.sendEmptyMessage(XsWifiConfig.MSG_REQUEST);
               } else {
                   String mac = null;
                   if (group.getOwner() != null) {
                       mac = group.getOwner().deviceAddress;
                   }
                   mListener.onSuccess(group.getNetworkName(), group.getPassphrase(), mac);
               }
           });
       }catch (Exception e){
            e.printStackTrace();
            mHandler.sendEmptyMessage(XsWifiConfig.MSG_REQUEST);
       }
    }
    private void setP2pChannel(){
        try {
            Method method = mWifiP2pManager.getClass().getMethod("setWifiP2pChannels",
                    WifiP2pManager.Channel.class, int.class, int.class, WifiP2pManager.ActionListener.class);
            method.setAccessible(true);
            method.invoke(mWifiP2pManager, mChannel, XsWifiConfig.P2P_CHANNEL_LC, XsWifiConfig.P2P_CHANNEL_OC, null);
        } catch (Exception e) {
            WiFiLog.getInstance().e("DirectHotSpot", "setP2pChannel", e);
        }
    }

    class P2pHandler extends Handler {

        /**
         * Both counts rise when an attempt starts, not when it fails. So after attempts 0 to 4,
         * the sixth MSG_CREATE reports RESULT_CREATE_FAIL.
         */
        private int mCreateRetry;
        private int mRequestRetry;

        public P2pHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListener == null) {
                return;
            }
            switch (msg.what) {
                case XsWifiConfig.MSG_CREATE:
                    if (mCreateRetry < 5) {
                        doCreate(mCreateRetry);
                        ++mCreateRetry;
                    } else {
                        mListener.onFail(XsWifiConfig.RESULT_CREATE_FAIL);
                    }
                    break;
                case XsWifiConfig.MSG_REQUEST:
                    if (mRequestRetry < 5) {
                        doRequest();
                        ++mRequestRetry;
                    } else {
                        mListener.onFail(XsWifiConfig.RESULT_REQUEST_FAIL);
                    }
                    break;
                case XsWifiConfig.MSG_TIMEOUT:
                    // A timeout reports failure at once, with no retry.
                    mListener.onFail(XsWifiConfig.RESULT_TIMEOUT_FAIL);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

    }

}
