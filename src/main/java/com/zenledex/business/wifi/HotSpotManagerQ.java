/*
 * Process-wide holder that picks a Wi-Fi Direct group manager when the device supports P2P and a
 * soft-AP manager otherwise; both run on one shared HandlerThread. Results come back through
 * Listener as SSID, password and IP, or as an integer failure code.
 */
package com.zenledex.business.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.HandlerThread;

public class HotSpotManagerQ {

    public static volatile HotSpotManagerQ instance;
    public final Context context;
    public final WifiManager wifiManager;
    public P2pGroupManager p2pHotSpot;
    public ApHotSpot apHotSpot;

    public HandlerThread handlerThread;

    /**
     * Double-checked lazy singleton; the volatile field ensures other threads see a fully built
     * instance. Only the first context passed is used.
     */
    public static HotSpotManagerQ getInstance(Context context){

        if (instance == null){
            synchronized (HotSpotManagerQ.class){
                if (instance == null){
                    instance = new HotSpotManagerQ(context);
                }
            }
        }
        return instance;
    }

    public HotSpotManagerQ(Context mContext){

        // Keeps the application context, so holding this singleton does not retain an Activity.
        this.context = mContext.getApplicationContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        handlerThread = new HandlerThread("hot-spot");
        handlerThread.start();

    }


    /**
     * Restarts the worker thread if release removed it, and releases any earlier manager of the
     * chosen kind before replacing it.
     */
    public void create(Listener listener){

        if (handlerThread == null){
            handlerThread = new HandlerThread("hot-spot");
            handlerThread.start();
        }

        if (wifiManager.isP2pSupported()){

            if (p2pHotSpot != null){
                p2pHotSpot.release();
            }

            final P2pGroupManager groupManager = new P2pGroupManager(context, handlerThread.getLooper());
            p2pHotSpot = groupManager;
            groupManager.setListener(listener);

        } else {

            if (apHotSpot != null){
                apHotSpot.release();
            }

            final ApHotSpot apHotSpot = new ApHotSpot(context, handlerThread.getLooper());
            this.apHotSpot = apHotSpot;
            apHotSpot.create(listener);
        }
    }


    /**
     * quitSafely lets messages already due finish; the next create starts a new thread.
     */
    public void release() {

        if (p2pHotSpot != null){
            p2pHotSpot.release();
            p2pHotSpot = null;
        }

        if (handlerThread != null){
            handlerThread.quitSafely();
            handlerThread = null;
        }

    }

    public interface Listener {

        /**
         * 创建热点成功
         */
        void onSuccess(String ssid, String pwd, String ip);

        /**
         * 创建热点失败
         */
        void onFail(int code);
    }
}
