/*
 * Keeps the context it was built with, and create records the HotSpotManagerQ listener it receives
 * in the listener field.
 */
package com.zenledex.business.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

public class ApHotSpot {
    public final Context context;
    public HotSpotManagerQ.Listener listener;


    public ApHotSpot(Context context, Looper callBackLooper) {
        this.context =  context;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }


    public void create(HotSpotManagerQ.Listener listener) {
        this.listener = listener;
        throw new NullPointerException();
    }

    public void release() {
        throw new NullPointerException();
    }
}
