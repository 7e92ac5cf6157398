/*
 * Connects the create-adapter contract to the shared hotspot manager. Creating passes the
 * inherited hotspot callback together with the local-hotspot mode, and releasing calls the
 * manager's release with true.
 */
package com.zenledex.wifi.adapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.zenledex.business.wifi.IWifiManager;
import com.zenledex.business.wifi.XSWiFiManager;

/**
 * Creates a local-only hotspot through XSWiFiManager.
 */
public final class LocalHostWifiAdapter extends WifiCreateAdapter {


    @Override
    public void createWifiWithType() {
        XSWiFiManager.getInstance().createHotSpotHost(getHotSpotCallBack(), IWifiManager.LOCAL_HOTSPOT);
    }

    @Override
    public void releaseWifi() {
        XSWiFiManager.getInstance().releaseWifi(true);
    }

    @NotNull
    @Override
    public List<String> providePermissionList() {
        // This mode requests no runtime permissions, so each call returns a new empty list.
        return new ArrayList<>();
    }
}
