/*
 * Concrete scanner view that inflates a fixed QR layout and gives the camera code the scan
 * rectangle, scan bar and locator views found in it. It also forwards each decoded result's text
 * to one registered listener. It supplies no light-level view.
 */
package com.zenledex.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenledex.camera.Result;
import com.zenledex.trans.R;

@SuppressWarnings({"unused", "EmptyMethod"})
public final class QrCodeScanZxingView extends FreeZxingView {
    public static final String TAG = "Camera2QrCode";

    public QrCodeScanZxingView(Context context) {
        this(context, null);
    }

    public QrCodeScanZxingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void resultBack(Result result) {
        //相机回调二维码结果
        Log.d(TAG, "content = " + result.getText());
        // Reading the field once into a local means the null check and the call use the same
        // listener, even if it is replaced meanwhile.
        onScanListener listener = this.scanListener;
        if (listener != null) {
            listener.onScanSuccess(result.getText());
        }
    }

    @Override
    public int provideFloorView() {
        return R.layout.trans_qr_code_scan_view;
    }

    @Override
    public View provideParseRectView() {
        return findViewById(R.id.scanRectView);
    }

    @Override
    public ScanBarCallBack provideScanBarView() {
        //扫码线
        return (ScanBarCallBack) findViewById(R.id.scanBarView);
    }

    @Override
    public ScanLightViewCallBack provideLightView() {
        // The layout has no light-level view, so this always returns null.
        return null;
    }

    @Override
    public ScanLocViewCallBack provideLocView() {
        return (ScanLocViewCallBack) findViewById(R.id.locView);
    }

    // Holds one listener, so each set replaces the last; null stops forwarding.
    public onScanListener scanListener;

    public void setScanListener(onScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public interface onScanListener {
        /**
         * 扫码结果回调
         *
         * @param result 结果
         */
        void onScanSuccess(String result);
    }
}
