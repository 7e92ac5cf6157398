/*
 * Brings up a Wi-Fi hotspot for other devices to join. It tries a Wi-Fi Direct (P2P) group first,
 * and falls back to a local-only hotspot on Android O and later or a configured soft AP below O.
 * Each step runs as a message on a private HandlerThread: CHECK_WIFI_STATE turns Wi-Fi on,
 * SET_DEVICE_NAME optionally renames the P2P device, CREATE_DIRECT_GROUP creates the group and
 * REQUEST_GROUP_INFO polls for its name and passphrase. Each successful path ends in
 * refreshLocalIp, which reports ssid, passphrase and currentHotSpotType to the weakly held
 * callback. initHandlerThread must run before anything posts to mHandler, and release sets
 * releaseFlag so that late callbacks stop the chain.
 */
package com.zenledex.business.wifi;

import android.annotation.SuppressLint;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.ActionListener;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.MD5Utils;
import com.zenledex.business.utils.UserUtils;
import com.zenledex.business.utils.WiFiLog;
import com.zenledex.business.utils.WifiManagerHelper;
import com.zenledex.business.utils.XShareUtils;
import com.zenledex.business.utils.XsDeviceUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * 热点管理类：
 * 1、创建热点组
 * 2、移除热点组
 */
public class HotSpotManager {
    /**
     * Message codes handled by the dispatcher built in initHandlerThread; they are only compared
     * against msg.what.
     */
    public static final int CHECK_WIFI_STATE = 14;

    public static final int CREATE_DIRECT_GROUP = 15;

    public static final int REQUEST_GROUP_INFO = 16;

    public static final int SHOW_OPEN_WIFI_MESSAGE = 17;

    public static final int SET_DEVICE_NAME = 18;

    public static final int GET_IP = 19;

    public static final int CREATE_AP_HOT_SPORT = 20;

    public final String logTag = HotSpotManager.class.getSimpleName();

    public final WifiManager mWifiManager;

    public String passphrase;

    public String ssid;

    /**
     * Held weakly so the manager does not keep the caller alive; each report checks get() and
     * skips silently once the referent is gone.
     */
    public WeakReference<CreateHotSpotCallBack> hotSpotCallBackRef;

    public HandlerThread mHandlerThread;

    public Handler mHandler;

    /**
     * Counts group-info polls that returned no group since the last createGroup success; at 5 the
     * P2P path is abandoned.
     */
    public int mGetGroupInfoCount = 0;

    /**
     * Failed createGroup attempts; at 10 createGroup stops retrying. It is reset by initDirect and
     * tryOtherHotSpotModule.
     */
    public int mTryCounts = 0;

    /**
     * Counts CHECK_WIFI_STATE passes that found Wi-Fi off; on reaching 10 the open-Wi-Fi prompt is
     * shown and the count returns to 0.
     */
    public int mSetNameCount = 0;

    /**
     * Local IP from getLocalIP, passed with ssid and passphrase to updateWifiDevice.
     */
    public long myIP;

    public final WifiP2pManager mWifiP2pManager;

    public Channel mChannel;

    /**
     * Created lazily by createGroup and reused for every retry; release tears down the P2P group
     * only when this listener exists.
     */
    public ActionListener mActionListener;

    /**
     * One of the IWifiManager type constants (WIFI_DIRECT, LOCAL_HOTSPOT, WIFI_AP) telling which
     * path produced ssid and passphrase; it is passed to onSucceed.
     */
    public int currentHotSpotType = 0x00000000;

    /**
     * Set by release and when createGroup gives up, and cleared by initHandlerThread;
     * requestGroupInfo and the createGroup listener check it so that late async callbacks do not
     * restart work.
     */
    public boolean releaseFlag = false;

    /**
     * When true, a final createGroup failure is reported to the callback instead of falling back
     * to another kind of hotspot.
     */
    public boolean isCreateDirectEnable = false;

    /**
     * Lease returned by startLocalOnlyHotspot; the hotspot stays up until release closes it.
     */
    private WifiManager.LocalOnlyHotspotReservation mReservation;

    /**
     * Only the WifiManager and WifiP2pManager are stored; mChannel is obtained later by
     * recreateChannel.
     */
    public HotSpotManager(WifiManager wifiManager, WifiP2pManager wifiP2pManager, Channel channel) {

        mWifiManager = wifiManager;
        mWifiP2pManager = wifiP2pManager;
    }

    /**
     * Replaces any earlier worker thread and handler and drops their pending messages, so only one
     * dispatcher is live. It then clears releaseFlag and fetches a fresh P2P channel.
     */
    public void initHandlerThread(){
        if (mHandlerThread != null && mHandlerThread.isAlive()) {
            mHandlerThread.quitSafely();
            mHandlerThread.interrupt();
            mHandlerThread = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mHandlerThread = new HandlerThread("HotSpotManager");
        mHandlerThread.start();
        // Overrides dispatchMessage, so each code maps straight to one step; unknown codes are
        // ignored.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case CREATE_DIRECT_GROUP:
                        createGroup();
                        break;
                    case CHECK_WIFI_STATE:
                        checkWifiState();
                        break;
                    case REQUEST_GROUP_INFO:
                        requestGroupInfo();
                        break;
                    case SHOW_OPEN_WIFI_MESSAGE:
                        showOpenWifiMessage();
                        break;
                    case SET_DEVICE_NAME:
                        setDeviceName(msg.arg1);
                        break;
                    case GET_IP:
                        refreshLocalIp();
                        break;
                    case CREATE_AP_HOT_SPORT:
                        startWifiAp();
                        break;
                }
            }
        };
        releaseFlag = false;
        recreateChannel();
    }


    /**
     * Starts the Wi-Fi Direct path by resetting both retry counters and posting CHECK_WIFI_STATE;
     * it needs mHandler to have been built by initHandlerThread.
     */
    public synchronized void initDirect(CreateHotSpotCallBack callBack, boolean isCreateDirectEnable) {
        hotSpotCallBackRef = new WeakReference<>(callBack);
        this.isCreateDirectEnable = isCreateDirectEnable;
        mTryCounts = 0;
        mGetGroupInfoCount = 0;
        // P2P group hotspot type
        currentHotSpotType = IWifiManager.WIFI_DIRECT;
        mHandler.sendEmptyMessage(CHECK_WIFI_STATE);
    }

    /**
     * 获取当前热点类型
     */
    public int getCurrentHotSpotType() {

        return currentHotSpotType;
    }


    /**
     * Polls the framework for the group made by createGroup. A null group is asked for again every
     * 500 ms, and the fifth null in a row (about 2.5 s after createGroup succeeds) abandons P2P
     * through tryOtherHotSpotModule. A non-null group goes to onGroupInfo.
     */
    @SuppressLint("MissingPermission")
    public void requestGroupInfo() {
        if (releaseFlag) {
            return;
        }

        // Without a channel the P2P path cannot continue, so it goes straight to the fallback
        // hotspot.
        if (mChannel == null) {
            WiFiLog.getInstance().d(logTag, "requestGroupInfo mChannel is null");
            tryOtherHotSpotModule();
            return;
        }

        try {
            // The request goes through XSWiFiManager's WifiP2pManager but uses this manager's
            // channel.
            WifiP2pManager p2pManager = XSWiFiManager.getInstance().getWifiP2p();
            p2pManager.requestGroupInfo(mChannel, group -> {
                if (group == null) {
                    try {
                        mGetGroupInfoCount++;
                        if (mGetGroupInfoCount < 5) {
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(REQUEST_GROUP_INFO, 500);
                            }
                        } else {
                            WiFiLog.getInstance().
                                    d(logTag, "requestGroupInfo mGetGroupInfoCount:" + mGetGroupInfoCount);
                            tryOtherHotSpotModule();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        onGroupInfo(group);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the group's network name and passphrase as the hotspot credentials and reports success
     * through refreshLocalIp.
     */
    public final void onGroupInfo(WifiP2pGroup group) {
        ssid = group.getNetworkName();
        passphrase = group.getPassphrase();
        currentHotSpotType = IWifiManager.WIFI_DIRECT;
        refreshLocalIp();
        WifiP2pDevice owner = group.getOwner();
        WiFiLog.getInstance().e(logTag, "Local IP:" + owner.deviceAddress);
    }


    /**
     * Each success path ends here: the IP is stored in myIP, then notifySucceed reports to the
     * callback.
     */
    public final void refreshLocalIp() {
        myIP = XSWiFiManager.getInstance().getLocalIP();
        notifySucceed();
    }


    /**
     * Fallback on Android O and later. A non-null callback replaces the stored one, while null
     * keeps the previous one; tryOtherHotSpotModule relies on this to keep the original caller.
     * Framework callbacks arrive on mHandler's thread, and below O nothing happens.
     */
    @SuppressLint("MissingPermission")
    public synchronized void initLocalHotspot(CreateHotSpotCallBack hotSpotCreateCallBack) {
        WiFiLog.getInstance().d(logTag, "initLocalHotspot");

        try {
            if (this.hotSpotCallBackRef != null && hotSpotCreateCallBack != null) {
                this.hotSpotCallBackRef.clear();
            }
            if (hotSpotCreateCallBack != null) {
                this.hotSpotCallBackRef = new WeakReference<>(hotSpotCreateCallBack);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                    @Override
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                        super.onStarted(reservation);
                        mReservation = reservation;
                        WiFiLog.getInstance().d(logTag, "startLocalOnlyHotspot onStarted");
                        // The reservation's configuration supplies the SSID and key; if it is
                        // null, the start is logged but no success is reported.
                        if (reservation.getWifiConfiguration() != null) {
                            ssid = reservation.getWifiConfiguration().SSID;
                            passphrase = reservation.getWifiConfiguration().preSharedKey;
                            // local-only hotspot type
                            currentHotSpotType = IWifiManager.LOCAL_HOTSPOT;
                            refreshLocalIp();
                        }

                        WiFiLog.getInstance().d(logTag, "initLocalHotspot onStarted");
                    }

                    @Override
                    public void onStopped() {
                        super.onStopped();

                    }

                    @Override
                    public void onFailed(int reason) {
                        super.onFailed(reason);
                        // Failure marks the Wi-Fi status as not created before telling the caller,
                        // and appends the framework reason code.
                        XSWiFiManager.getInstance().updateWifiStatus(WiFiStatus.NOT_CREATED);
                        if (hotSpotCallBackRef != null && hotSpotCallBackRef.get() != null) {
                            hotSpotCallBackRef.get().onFailed("startLocalOnlyHotspot Failed，Failed reason:" + reason);
                        }
                        WiFiLog.getInstance().d(logTag, "initLocalHotspot onFailed reason = " + reason);
                    }
                }, mHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft-AP fallback for versions below O. It follows the same callback replacement rule as
     * initLocalHotspot, then runs startWifiAp on the worker thread through CREATE_AP_HOT_SPORT.
     */
    public synchronized void initWifiApStatus(final CreateHotSpotCallBack hotSpotCreateCallBack) {
        if (this.hotSpotCallBackRef != null && hotSpotCreateCallBack != null) {
            this.hotSpotCallBackRef.clear();
        }
        if (hotSpotCreateCallBack != null) {
            this.hotSpotCallBackRef = new WeakReference<>(hotSpotCreateCallBack);
        }
        mHandler.sendEmptyMessage(CREATE_AP_HOT_SPORT);
    }

    /**
     * Renames the P2P device to the user name before group creation, calling WifiP2pManager by
     * reflection. Each failure re-posts this step with count+1, and once count exceeds 10 (the
     * twelfth attempt, counts 0 to 11) it creates the group anyway. Success and a reflection
     * exception also go on to CREATE_DIRECT_GROUP.
     */
    public void setDeviceName(final int count) {
        ActionListener actionListener = new ActionListener() {

            public void onSuccess() {

                // The stored name is read back only for logging.
                final String deviceName =
                        Settings.Global.getString(
                                (TransBaseApplication.transBaseApplication.getContentResolver()),
                                "wifi_p2p_device_name");

                WiFiLog.getInstance().d(logTag, "setDeviceName onSuccess, Devices Name:" + deviceName);
                mHandler.sendEmptyMessage(CREATE_DIRECT_GROUP);
            }

            public void onFailure(int error) {
                WiFiLog.getInstance().d(logTag, "setDeviceName onFailure" + error + "," + "count " + count);

                if (count > 10) {
                    mHandler.sendEmptyMessage(CREATE_DIRECT_GROUP);

                } else {
                    Message message = mHandler.obtainMessage();
                    message.arg1 = count + 1;
                    message.what = SET_DEVICE_NAME;
                    message.sendToTarget();
                }
            }
        };
        if (null != mWifiP2pManager) {
            try {
                // setDeviceName is hidden API, call it through reflection
                Method method = mWifiP2pManager.getClass().getDeclaredMethod("setDeviceName", Channel.class,
                        String.class, ActionListener.class);
                method.invoke(mWifiP2pManager, mChannel, UserUtils.getUserName(), actionListener);
            } catch (Exception e) {
                WiFiLog.getInstance().d(logTag, "setDeviceName Exception:" + e.getMessage());
                mHandler.sendEmptyMessage(CREATE_DIRECT_GROUP);

            }
        }
    }

    /**
     * Stops all work. releaseFlag is set first so in-flight callbacks do nothing. It then drops
     * the callback, closes any local-only reservation, removes the P2P group and local services,
     * closes the channel above O, and quits the worker thread after clearing its queue. mHandler
     * stays non-null, so initHandlerThread is needed before reuse.
     */
    public void release() {
        try {
            releaseFlag = true;
            WiFiLog.getInstance().e(logTag, "release");

            if (hotSpotCallBackRef != null) {
                hotSpotCallBackRef.clear();
            }

            if (mReservation != null) {
                mReservation.close();
                mReservation = null;
            }

            // Group teardown runs only when createGroup has built mActionListener and a channel
            // still exists.
            if (mActionListener != null && null != mChannel) {
                WiFiLog.getInstance().e(logTag, " mWifiP2pManager.clearLocalServices(mChannel, mActionListener)");
                mWifiP2pManager.removeGroup(mChannel, null);
                mWifiP2pManager.clearLocalServices(mChannel, null);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {

                    mChannel.close();
                }
                mChannel = null;
                mActionListener = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread.interrupt();
                mHandlerThread = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the caller to prompt the user to turn Wi-Fi on; checkWifiState posts this after ten
     * checks found Wi-Fi off.
     */
    public final void showOpenWifiMessage() {
        WiFiLog.getInstance().e(logTag, "SHOW_OPEN_WIFI_MESSAGE");
        if (null != hotSpotCallBackRef && null != hotSpotCallBackRef.get()) {
            hotSpotCallBackRef.get().showOpenWifi();
        }
    }

    /**
     * First step of the P2P path. If Wi-Fi is on, then below Android Q the P2P device name is
     * compared with the user name and SET_DEVICE_NAME is posted only when they differ; from Q on,
     * the group is created directly. If Wi-Fi is off, it asks for Wi-Fi to be enabled and checks
     * again every second. The tenth off reading shows the prompt instead, which ends the loop.
     */
    public final void checkWifiState() {
        try {
            WiFiLog.getInstance().d(logTag, "WifiState:" + mWifiManager.getWifiState());

            // When no handler exists yet, one is built and the check is posted to it again.
            if (mHandler == null) {
                initHandlerThread();
                mHandler.sendEmptyMessage(CHECK_WIFI_STATE);
            } else if (XSWiFiManager.getInstance().checkWifiEnable()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    String deviceName = Settings.Global.getString(
                            TransBaseApplication.transBaseApplication.getContentResolver(),
                            "wifi_p2p_device_name");

                    // A null name counts as a mismatch and starts a rename at count 0.
                    if (deviceName != null && deviceName.equals(UserUtils.getUserName())) {
                        WiFiLog.getInstance().d(logTag, "CREATE_DIRECT_GROUP: ");
                        mHandler.sendEmptyMessage(CREATE_DIRECT_GROUP);
                    } else {
                        WiFiLog.getInstance().d(logTag, "SET_DEVICE_NAME: ");
                        Message message = mHandler.obtainMessage();
                        message.what = SET_DEVICE_NAME;
                        message.arg1 = 0;
                        message.sendToTarget();
                    }
                } else {
                    WiFiLog.getInstance().d(logTag, "CREATE_DIRECT_GROUP(>= Q): ");
                    mHandler.sendEmptyMessage(CREATE_DIRECT_GROUP);
                }

            } else {
                mWifiManager.setWifiEnabled(true);
                mSetNameCount++;
                if (mSetNameCount >= 10) {
                    mHandler.sendEmptyMessage(SHOW_OPEN_WIFI_MESSAGE);
                    mSetNameCount = 0;
                } else {
                    mHandler.sendEmptyMessageDelayed(CHECK_WIFI_STATE, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current channel above O, where Channel.close is available, and replaces it with
     * the one XSWiFiManager supplies.
     */
    public final void recreateChannel() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && mChannel != null) {
            mChannel.close();
        }
        mChannel = XSWiFiManager.getInstance().getP2pChannel();
    }

    /**
     * 创建热点组
     */
    public final void createGroup() {

        // Built once and kept, so retries share one listener and release can tell that a group may
        // exist.
        if (mActionListener == null) {
            mActionListener = new ActionListener() {

                @Override
                public void onSuccess() {

                    WiFiLog.getInstance().d(logTag, "createGroup onSuccess");
                    // Success resets the poll counter and starts polling for group info after 500
                    // ms.
                    if (!releaseFlag) {
                        // 创建热点组创建成功，开始获取组信息
                        mGetGroupInfoCount = 0;
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(REQUEST_GROUP_INFO, 500);
                        }
                    }
                }

                @Override
                public void onFailure(int reason) {
                    // Each failure counts one try, releases the P2P framework objects, drops the
                    // channel and turns Wi-Fi off. It then restarts at CHECK_WIFI_STATE after 800
                    // ms, which turns Wi-Fi back on and leads here again.
                    WiFiLog.getInstance().d(logTag, "createGroup failed reason:" + reason + ", releaseFlag:" + releaseFlag);
                    if (!releaseFlag) {
                        mTryCounts++;
                        XSWiFiManager.getInstance().releaseWifiP2P();
                        mChannel = null;
                        mWifiManager.setWifiEnabled(false);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(CHECK_WIFI_STATE, 800);
                        }
                    }
                }
            };
        }

        // Up to 10 tries (mTryCounts 0 to 9); HotSpotUtil also receives the current try count.
        if (mTryCounts < 10) {
            try {
                if (mChannel == null) {
                    recreateChannel();
                }

                HotSpotUtil.createGroup(TransBaseApplication.transBaseApplication, mChannel, mTryCounts, mActionListener, isCreateDirectEnable);

            } catch (Exception e) {
                // A thrown exception does not count as a try; the channel is rebuilt and creation
                // is retried after 800 ms.
                XSWiFiManager.getInstance().releaseWifiP2P();
                // 将原来的p2p框架对象赋值为null
                mChannel = null;
                recreateChannel();
                mHandler.sendEmptyMessageDelayed(CREATE_DIRECT_GROUP, 800);
            }

        } else {
            // On giving up, releaseFlag stops pending listener callbacks from restarting work.
            releaseFlag = true;
            if (mChannel != null) {
                XSWiFiManager.getInstance().releaseWifiP2P();
                mChannel = null;
                mActionListener = null;
            }
            // Without isCreateDirectEnable the caller gets a fallback hotspot. With it, the
            // failure is reported, but only while the type is still WIFI_DIRECT.
            if (!isCreateDirectEnable) {
                WiFiLog.getInstance().d(logTag, "createGroup createDirectGroup Failed mTryCounts：" + mTryCounts);
                tryOtherHotSpotModule();
            } else {
                XSWiFiManager.getInstance().updateWifiStatus(WiFiStatus.NOT_CREATED);
                if (hotSpotCallBackRef != null &&
                        hotSpotCallBackRef.get() != null &&
                        currentHotSpotType == IWifiManager.WIFI_DIRECT) {
                    hotSpotCallBackRef.get().onFailed("WiFiP2PManager CreateGroup Over 5 Times ");
                }
            }
        }
    }

    /**
     * 通过其他方式创建热点
     */
    public final void tryOtherHotSpotModule() {
        // Falls back to a hotspot that is not P2P: local-only on O and later, soft AP below O. It
        // passes null so the stored callback is kept, and it resets mTryCounts.
        mTryCounts = 0;
        WiFiLog.getInstance().d(logTag, "tryOtherHotSpotModule");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initLocalHotspot(null);
        } else {
            initWifiApStatus(null);
        }
    }


    /**
     * Reports only while a callback is reachable; otherwise XSWiFiManager is not updated either.
     */
    public final void notifySucceed() {
        if (hotSpotCallBackRef != null && hotSpotCallBackRef.get() != null) {
            XSWiFiManager.getInstance().updateWifiDevice(ssid, passphrase, myIP);
            hotSpotCallBackRef.get().onSucceed(ssid, passphrase, currentHotSpotType);
        }
    }

    /**
     * Configures and starts a soft AP through WifiManagerHelper. The SSID comes from
     * generateSsidName, and the key is the first 8 characters of the SSID's MD5 string, or
     * encodeSsid's result if hashing throws. After applying the config, it reads the AP config
     * back up to 10 times, reapplying and sleeping 350 ms each time the SSID differs. This can
     * block the worker thread for about 3.5 s.
     */
    public final void startWifiAp() {

        try {
            WifiConfiguration originConfig = WifiManagerHelper.getWifiApConfiguration(mWifiManager);

            WifiConfiguration config = new WifiConfiguration();
            config.SSID = XsDeviceUtils.generateSsidName(TransBaseApplication.transBaseApplication);
            String pwd = XShareUtils.encodeSsid(config.SSID);
            try {
                pwd = MD5Utils.getMD5String(config.SSID).substring(0, 8);
            } catch (Exception e) {
                e.printStackTrace();
            }

            config.preSharedKey = pwd;
            WiFiLog.getInstance().e(logTag, "WIFI PWD set");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // KeyMgmt.WPA2_PSK
                config.allowedKeyManagement.set(4);
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }

            applyApConfig(originConfig, config);
            WifiConfiguration newApConfig = null;
            for (int i = 0; i < 10; i++) {

                try {
                    newApConfig = WifiManagerHelper.getWifiApConfiguration(mWifiManager);
                    if (newApConfig != null) {
                        WiFiLog.getInstance().e(logTag, "newApConfig SSID:" + newApConfig.SSID + ", mConfiguration SSID:" + config.SSID);
                    } else {
                        WiFiLog.getInstance().e(logTag, "newApConfig SSID:NULL, mConfiguration SSID:" + config.SSID);
                    }

                    // A null or different read-back means the new setting has not taken effect
                    // yet.
                    if (null == newApConfig || !config.SSID.equals(newApConfig.SSID)) {
                        applyApConfig(originConfig, config);
                        Thread.sleep(350);
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (newApConfig != null) {
                WiFiLog.getInstance().e(logTag, "Lasted newApConfig SSID:" + newApConfig.SSID + ", mConfiguration SSID:" + config.SSID);
            } else {
                WiFiLog.getInstance().e(logTag, "Lasted newApConfig SSID:NULL, mConfiguration SSID:" + config.SSID);
            }

            // The read-back SSID is used when it matches, else the requested one. Before Android N
            // no passphrase is reported, in line with the KeyMgmt.NONE config used there.
            if (newApConfig != null) {
                if (config.SSID.equals(newApConfig.SSID)) {
                    ssid = newApConfig.SSID;

                } else {
                    ssid = config.SSID;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    passphrase = newApConfig.preSharedKey;
                } else {
                    passphrase = null;
                }
            } else {
                ssid = config.SSID;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    passphrase = config.preSharedKey;
                } else {
                    passphrase = null;
                }
            }
            // AP hotspot type
            currentHotSpotType = IWifiManager.WIFI_AP;
            refreshLocalIp();
        } catch (Exception e) {
            e.printStackTrace();
            XSWiFiManager.getInstance().updateWifiStatus(WiFiStatus.NOT_CREATED);
            if (hotSpotCallBackRef.get() != null) {
                hotSpotCallBackRef.get().onFailed("Exception:" + e.getMessage());
            }
        }
        // The reference is cleared after one result, so later reports from this manager reach no
        // one until a new callback is set.
        hotSpotCallBackRef.clear();
    }

    /**
     * Handles three cases. If an AP is already running with a known config, it is switched off and
     * restarted with the new config. On Android 7.1 (API 25) with no running AP, only the stored
     * AP configuration is written. Otherwise the AP is enabled with the config, and on Android 5.1
     * Wi-Fi is turned off first.
     */
    public final void applyApConfig(WifiConfiguration originApConfig, WifiConfiguration config) {

        if (originApConfig != null && mWifiManager != null && WifiManagerHelper.isWifiApEnabled(mWifiManager)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WifiManagerHelper.setWifiApEnabled(mWifiManager, originApConfig, false);
                WifiManagerHelper.setWifiApEnabled(mWifiManager, config, true);
            } else {
                WifiManagerHelper.setWifiApEnabled(mWifiManager, originApConfig, false);
                WifiManagerHelper.setWifiApEnabled(mWifiManager, config, true);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Log.d(logTag, "initWifiApStatus: 25");
            if (mWifiManager != null) {
                WifiManagerHelper.setWifiApConfiguration(mWifiManager, config);
            }
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (mWifiManager != null) {
                    mWifiManager.setWifiEnabled(false);
                }
            }
            if (mWifiManager != null) {
                WifiManagerHelper.setWifiApEnabled(mWifiManager, config, true);
            }
        }
    }
}
