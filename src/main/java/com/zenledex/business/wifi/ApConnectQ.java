/*
 * Asks the system for one Wi-Fi network by SSID, with a WPA2 passphrase when one is given, and
 * reports the outcome to a WifiConnection.Listener. connect first runs close to drop any earlier
 * request. It then registers a NetworkCallback that binds the whole process to the network on
 * success, and registers WatchActivityCallbacks so that returning to a watched activity reports
 * failure through the handler. stop ends that watching and drops the listener; close also
 * unregisters the network callback and unbinds the process. The static accessors let
 * WatchActivityCallbacks and ResumeFailRunnable read the listener, handler and tag.
 */
package com.zenledex.business.wifi;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenledex.business.utils.WiFiLog;

//only for Q
public class ApConnectQ {
    public final String tag = ApConnectQ.class.getSimpleName();
    public final ConnectivityManager connectivityManager;
    /**
     * Set by connect and cleared by stop. onAvailable and onUnavailable both check it, so results
     * arriving after stop are not reported.
     */
    public WifiConnection.Listener listener;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Handler handler;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public final Application application;


    public ApConnectQ(Context appContext){
        application = (Application) appContext.getApplicationContext();
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static String getTag(ApConnectQ apConnectQ) {
        return apConnectQ.tag;
    }

    public static WifiConnection.Listener getListener(ApConnectQ apConnectQ) {
        return apConnectQ.listener;
    }

    public static ConnectivityManager getConnectivityManager(ApConnectQ apConnectQ) {
        return apConnectQ.connectivityManager;
    }

    public static boolean checkWatchedActivity(ApConnectQ apConnectQ, String name) {
        return apConnectQ.isWatchedActivity(name);
    }

    public static Handler getHandler(ApConnectQ apConnectQ) {
        return apConnectQ.handler;
    }

    /**
     * The listener must not be null, since onStart is called on it before the request is made. The
     * handler is built on the given looper, and ResumeFailRunnable posts run there.
     */
    public synchronized void connect(String ssid, String password, Looper looper, WifiConnection.Listener listener) {
        close();
        WiFiLog.getInstance().d(tag, "start connect with WifiNetworkSpecifier");
        this.listener = listener;
        listener.onStart();

        if (handler == null) {
            handler = new Handler(looper);
        }
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid);
        // A null or empty password leaves the specifier without a passphrase, so it matches an
        // open network.
        if (!TextUtils.isEmpty(password)) {
            builder.setWpa2Passphrase(password);
        }
        WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();
        // Removing the internet capability lets a network without internet access, such as a local
        // access point, satisfy the request.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();
        // close has just set networkCallback to null, so each connect builds a fresh callback for
        // this request.
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    WiFiLog.getInstance().d(tag, "WifiNetworkSpecifier connect success");
                    try {
                        if (ApConnectQ.this.listener != null) {
                            if (connectivityManager != null) {
                                // Binding the process sends its traffic and DNS over this network
                                // even though it lacks internet access.
                                connectivityManager.bindProcessToNetwork(network);
                            }
                            ApConnectQ.this.listener.onSuccess(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    WiFiLog.getInstance().d(tag, "WifiNetworkSpecifier connect unavailable");
                    WifiConnection.Listener currentListener = ApConnectQ.this.listener;
                    if (currentListener != null) {
                        currentListener.onFail(XsWifiConfig.RESULT_REQUEST_FAIL);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    WiFiLog.getInstance().d(tag, "WifiNetworkSpecifier connect lost");
                    if (connectivityManager != null) {
                        // Returns the process to the default network once the requested one goes
                        // away.
                        connectivityManager.bindProcessToNetwork(null);
                    }
                }
            };
        }
        connectivityManager.requestNetwork(request, networkCallback);
        registerLifecycleCallbacks();
    }

    /**
     * Leaves the network request and the process binding in place; only close removes those.
     */
    public synchronized void stop() {
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        listener = null;
    }

    public synchronized void close() {
        if (lifecycleCallbacks != null) {
            stop();
        }
        if (this.networkCallback != null) {
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
            networkCallback = null;
        }
        // Runs even without a registered callback, so close always undoes a binding made in
        // onAvailable.
        this.connectivityManager.bindProcessToNetwork(null);
    }

    public final void registerLifecycleCallbacks() {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new WatchActivityCallbacks(this);
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Substring match on the local class name, so a name like ui.FileTransferActivity also counts.
     */
    public final boolean isWatchedActivity(String name) {
        return name.contains("TransferActivity") ||
                name.contains("CloneConnectActivity") ||
                name.contains("TransferConnectActivity");
    }
}
