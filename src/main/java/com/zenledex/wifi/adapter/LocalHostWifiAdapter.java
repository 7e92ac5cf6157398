package com.zenledex.wifi.adapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Both lifecycle hooks do nothing for this adapter.
 */
public final class LocalHostWifiAdapter extends WifiCreateAdapter {


    @Override
    public void createWifiWithType() {

    }

    @Override
    public void releaseWifi() {

    }

    @NotNull
    @Override
    public List<String> providePermissionList() {
        // A new, empty list each call: no runtime permissions are needed.
        return new ArrayList<>();
    }
}
