package com.zenledex.camera.able;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a QR code from one preview region (on the scan thread); result holds what the last call
 * found, or null. Messages go to the scan view's handler.
 */
public class XQRScanAble {

    public static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    public final Handler handler;
    public final QRCodeReader reader = new QRCodeReader();
    public Result result;

    public XQRScanAble(Handler handler) {
        this.handler = handler;
    }

    public void needParseDeploy(PlanarYUVLuminanceSource src, boolean needParse) {
        result = null;
        if (!needParse) {
            return;
        }
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(src)), HINTS);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    public void sendMessage(int what, Object obj) {
        Message.obtain(handler, what, obj).sendToTarget();
    }
}
