package com.zenledex.camera;

import com.google.zxing.ResultPoint;

/**
 * A decoded code: its text and, when known, its finder points in the scan view's coordinates.
 */
public class Result {
    public final String text;
    public final ResultPoint[] points;

    public Result(String text, ResultPoint[] points) {
        this.text = text;
        this.points = points;
    }

    public String getText() {
        return text;
    }

    public ResultPoint[] getPoints() {
        return points;
    }
}
