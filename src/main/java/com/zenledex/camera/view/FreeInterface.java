/*
 * Declares the views a scanning layout hands to the camera code: one plain view and three callback
 * views.
 */
package com.zenledex.camera.view;

import android.view.View;

@SuppressWarnings("unused")
public interface FreeInterface {

    View provideParseRectView();

    ScanBarCallBack provideScanBarView();

    ScanLightViewCallBack provideLightView();

    ScanLocViewCallBack provideLocView();

}
