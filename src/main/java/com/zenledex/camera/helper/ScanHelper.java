package com.zenledex.camera.helper;

import android.graphics.Rect;

import com.google.zxing.ResultPoint;
import com.zenledex.camera.Config;

/**
 * Maps between the scan view and the preview frame (Config.scanRect), and measures codes.
 */
public class ScanHelper {

    /**
     * Side of the code in frame pixels: the longer of its two finder-pattern edges.
     */
    public static int getQrLenght(ResultPoint[] points) {
        float a = ResultPoint.distance(points[0], points[1]);
        float b = ResultPoint.distance(points[1], points[2]);
        return (int) Math.max(a, b);
    }

    /**
     * Points found in the decoded region, turned and scaled into the scan view's coordinates.
     */
    public static ResultPoint[] rotatePoint(ResultPoint[] points) {
        Config.ScanRect s = Config.scanRect;
        boolean turned = s.degrees % 180 != 0;
        float rw = turned ? s.frameHeight : s.frameWidth;
        float rh = turned ? s.frameWidth : s.frameHeight;
        ResultPoint[] out = new ResultPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            float x = points[i].getX() + s.rect.left;
            float y = points[i].getY() + s.rect.top;
            float rx, ry;
            switch (s.degrees) {
                case 90: rx = s.frameHeight - y; ry = x; break;
                case 180: rx = s.frameWidth - x; ry = s.frameHeight - y; break;
                case 270: rx = y; ry = s.frameWidth - x; break;
                default: rx = x; ry = y;
            }
            out[i] = new ResultPoint(rx * s.viewWidth / rw, ry * s.viewHeight / rh);
        }
        return out;
    }

    /**
     * Sets Config.scanRect.rect to the frame region shown under viewRect (scan view coordinates),
     * kept inside the frame.
     */
    public static void setFrameRect(Rect viewRect) {
        Config.ScanRect s = Config.scanRect;
        float[] a = toFrame(viewRect.left, viewRect.top);
        float[] b = toFrame(viewRect.right, viewRect.bottom);
        s.rect.set((int) Math.min(a[0], b[0]), (int) Math.min(a[1], b[1]),
                (int) Math.max(a[0], b[0]), (int) Math.max(a[1], b[1]));
        if (!s.rect.intersect(0, 0, s.frameWidth, s.frameHeight)) {
            s.rect.set(0, 0, s.frameWidth, s.frameHeight);
        }
    }

    public static float[] toFrame(float vx, float vy) {
        Config.ScanRect s = Config.scanRect;
        boolean turned = s.degrees % 180 != 0;
        float rx = vx * (turned ? s.frameHeight : s.frameWidth) / s.viewWidth;
        float ry = vy * (turned ? s.frameWidth : s.frameHeight) / s.viewHeight;
        switch (s.degrees) {
            case 90: return new float[]{ry, s.frameHeight - rx};
            case 180: return new float[]{s.frameWidth - rx, s.frameHeight - ry};
            case 270: return new float[]{s.frameWidth - ry, rx};
            default: return new float[]{rx, ry};
        }
    }
}
