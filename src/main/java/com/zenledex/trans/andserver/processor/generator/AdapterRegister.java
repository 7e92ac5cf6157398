/*
 * Hands HandlerAdapter instances to an AndServer Register by group name. The constructor fills
 * mMap with one "default" group holding a single FileControllerAdapter, and onRegister adds that
 * group's adapters to the given register.
 */
package com.zenledex.trans.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;
import com.zenledex.webserver.controller.FileControllerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdapterRegister implements OnRegister {

    private Map<String, List<HandlerAdapter>> mMap;

    public AdapterRegister() {
        this.mMap = new HashMap<>();
        List<HandlerAdapter> defaultList = new ArrayList<>();
        // Built once per AdapterRegister, so each onRegister call for "default" adds this same
        // instance.
        defaultList.add(new FileControllerAdapter());
        this.mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        List<HandlerAdapter> list = mMap.get(group);
        // Any group other than "default" finds no list and registers nothing.
        if (list != null && !list.isEmpty()) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
