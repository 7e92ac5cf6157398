/*
 * Draws a scanner overlay: a mask colour over everything outside a square frame, and a finder
 * image stretched over that frame plus a margin. The frame's side, its top offset and the side
 * width come from XML attributes. The constructor fixes the frame once, centred on the screen
 * width, so later layout changes do not move it. release() recycles the image, after which onDraw
 * draws only the mask.
 */
package com.zenledex.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.zenledex.trans.R;

public final class ViewfinderView extends View {

    /**
     * 遮罩画笔
     */
    public final Paint maskPaint;
    /**
     * 遮罩颜色
     */
    public final int maskColor;
    /**
     * 扫描框
     */
    public final Rect frameRect;
    /**
     * 最外层扫描框
     */
    public final Rect outerRect;
    /**
     * 扫描框边长
     */
    public int frameWidth;
    /**
     * 扫描框边宽
     */
    public final int sideWidth;
    /**
     * 扫描框取景器图片
     */
    public Bitmap finderBitmap;
    /**
     * 取景器图片画笔
     */
    public final Paint bitmapPaint;
    /**
     * 取景器图片外扩边距(px)
     */
    public int outerPadding = 0;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * Throws IllegalArgumentException when the side width exceeds the frame width, checked after
     * the frame is clamped to the screen.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //遮罩画笔初始化
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint();

        //尺寸配置
        Resources resources = getResources();
        //遮罩层颜色
        maskColor = resources.getColor(R.color.viewfinder_mask2);
        // 扫描框取景器图片
        finderBitmap = BitmapFactory.decodeResource(resources, R.drawable.finderview_bg);
        maskPaint.setColor(maskColor);
        // This must be set before outerRect is built below, which grows the frame by this padding
        // on every side.
        outerPadding = (int) getResources().getDimension(R.dimen.dp_6);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        frameWidth = ta.getDimensionPixelSize(R.styleable.ViewfinderView_frameWidth, 0);
        sideWidth = ta.getDimensionPixelSize(R.styleable.ViewfinderView_sideWidth, 0);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        //判断扫描框边长是不是大于屏幕宽度,如果大于屏幕宽度就让它等于屏幕宽度减去30
        if (frameWidth > metrics.widthPixels) {
            // Example: on a 1080px-wide screen, a 1200px frame becomes 1050px.
            frameWidth = metrics.widthPixels - 30;
        }
        if (sideWidth > frameWidth) {
            throw new IllegalArgumentException("Side width can not be greater than the width of the frame!");
        }
        // This centres the frame on the screen width, not on the view's width. Example: with a
        // 1080px screen and a 600px frame, the offset is 240, so the frame spans 240 to 840.
        int leftOffset = (metrics.widthPixels - frameWidth) / 2;
        int topOffset = ta.getDimensionPixelSize(R.styleable.ViewfinderView_frameTopOffset, 0);
        //扫描框
        frameRect = new Rect(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameWidth);
        //扫描框最外层区域（取景器图片的绘制位置）
        outerRect = new Rect(leftOffset - outerPadding, topOffset - outerPadding, leftOffset + frameWidth + outerPadding, topOffset + frameWidth + outerPadding);
        // Recycled only after the last attribute read above; reading after this would fail.
        ta.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //上方遮罩
        canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
        //左右两侧遮罩
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom + 1, maskPaint);
        canvas.drawRect(frameRect.right + 1, frameRect.top, width, frameRect.bottom + 1, maskPaint);
        //下方遮罩
        canvas.drawRect(0, frameRect.bottom + 1, width, height, maskPaint);

        //绘取景器图片
        if (finderBitmap != null && !finderBitmap.isRecycled()) {
            // A null source rectangle scales the whole bitmap into outerRect.
            canvas.drawBitmap(finderBitmap, null, outerRect, bitmapPaint);
        }

    }

    /**
     * 释放资源
     */
    public void release() {
        // The guard lets release run more than once, and clearing the field makes onDraw skip the
        // image.
        if (finderBitmap != null && !finderBitmap.isRecycled()) {
            finderBitmap.recycle();
            finderBitmap = null;
        }
    }

    /**
     * 重绘取景框
     */
    public void drawViewfinder() {
        // Only schedules onDraw; nothing is drawn here directly.
        invalidate();
    }

    /**
     * Accepts candidate points but keeps and draws none of them.
     */
    public void addPossibleResultPoint(ResultPoint point) {
    }

}
