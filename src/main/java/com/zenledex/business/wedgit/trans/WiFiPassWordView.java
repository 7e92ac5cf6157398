/*
 * Draws a one-line string character by character, painting each uppercase 'I' and lowercase 'l' as
 * a bitmap icon and every other character with textPaint. Each constructor runs readAttributes,
 * which builds the paint, reads size, color, text and boldness, takes the direction from the
 * default locale and renders both icons. Measuring and drawing use those fields. When the width
 * spec is AT_MOST, onMeasure and setText size the view from the current text. onDraw lays
 * characters out from the left edge, or from the right edge when rtl is set, and the icons are
 * recycled on detach and rendered again on reattach.
 */
package com.zenledex.business.wedgit.trans;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zenledex.trans.R;

import java.util.Locale;

public class WiFiPassWordView  extends View {

    public Bitmap upcaseIcon;   //大写i
    public Bitmap lowcaseIcon;  //小写L
    /**
     * Pixel gap: setMeasured adds it once per character, and onDraw puts it on both sides of each
     * icon, with one extra pixel per icon when rtl.
     */
    public int spacing = 1;  //间距
    public int measuredHeight;//View高度
    /**
     * onDraw makes each icon this many pixels taller above and below its own height, so with the
     * default 1 an icon 30 high fills 32 pixels.
     */
    public int imagePadding = 1; //图片padding
    public String text;  //文本
    public float textSize;   //字体大小
    public int textColor;  //颜色
    /**
     * Set only in readAttributes from the default locale, so neither a later locale change nor the
     * view's own layout direction affects it.
     */
    public boolean rtl;   //从右往左，true为从右往左，false为从左往右
    public Paint textPaint; //画笔

    public WiFiPassWordView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Each constructor calls readAttributes, which creates textPaint and loads both icons;
     * measuring, drawing and setTextColor dereference them.
     */
    public WiFiPassWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public WiFiPassWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Sets the width to the text's bound width, plus spacing per character, plus upcaseIcon's
     * width, plus 10, and the height to measuredHeight. Example: bounds 120, 8 characters, spacing
     * 1 and icon 20 give 120 + 8 + 20 + 10 = 158. Null or empty text returns without setting a
     * dimension, which is why onMeasure substitutes a sample string.
     */
    private void setMeasured(String text) {
        if (TextUtils.isEmpty(text)) return;

        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.trim().length(), textBounds);
        int measuredWidth = textBounds.width() + spacing * text.length() + upcaseIcon.getWidth() + 10;
        int textBoundsHeight = textBounds.height();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Sums the per-character advances into an int, which truncates after each addition: three
     * characters of 10.6 give 10, 20, 30 rather than 31.8. For rtl it returns the width minus that
     * sum, so the text would end at the right edge; otherwise it returns 0.
     */
    private int getDrawStart() {
        char[] chars = text.toCharArray();
        int textWidth = 0;
        for (int i = 0; i < chars.length; i++) {
            textWidth += textPaint.measureText(Character.toString(chars[i]));
        }
        return rtl ? getWidth() - textWidth : 0;
    }

    /**
     * The box is dstWidth by dstHeight with its top-left at (dstLeft, dstTop). onDraw passes a
     * height larger than the bitmap's by twice imagePadding, so icons come out stretched
     * vertically.
     */
    public static void drawImage(Canvas canvas, Bitmap bitmap,
                                  int dstLeft, int dstTop, int dstWidth, int dstHeight,
                                  int srcLeft, int srcTop) {
        Rect src = new Rect();
        src.left = srcLeft;
        src.top = srcTop;
        src.right = src.left + dstWidth;
        src.bottom = src.top + dstHeight;

        Rect dst = new Rect();
        dst.left = dstLeft;
        dst.top = dstTop;
        dst.right = dst.left + dstWidth;
        dst.bottom = dst.top + dstHeight;

        // the whole bitmap is scaled into dst
        canvas.drawBitmap(bitmap, null, dst, null);
    }

    /**
     * Only an AT_MOST width is measured from the text, using the sample 12345678 when text is
     * empty so the view still gets a width before setText. EXACTLY and UNSPECIFIED fall back to
     * View's default measurement.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (MeasureSpec.AT_MOST == widthMode) {
            measuredHeight = heightMeasureSpec;
            if (TextUtils.isEmpty(text)) {
                setMeasured("12345678");
            } else {
                setMeasured(text);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only the paint changes, so a redraw is enough and no new layout is requested.
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * Re-sizes from the new text before redrawing, and asks for a layout so the parent gives the
     * view that size. In that layout a wrap-content width sizes empty text from its sample.
     */
    public void setText(String text) {
        this.text = text;
        setMeasured(text);
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) return;
        char[] chars = text.toCharArray();
        int iteratedWidth = 0;
        // All characters share one baseline below the top edge: a 42 px text size gives baseline
        // 45, and an icon 30 high with imagePadding 1 then spans y 14 to 46.
        int baseline = (int) textSize + 3;
        if (rtl) {
            iteratedWidth = getWidth() - spacing;
            for (int i = chars.length > 0 ? (chars.length - 1) : 0; i >= 0; i--) {
                if (chars[i] == 'I') {
                    int dstLeft = iteratedWidth - upcaseIcon.getWidth();
                    int dstTop = baseline - upcaseIcon.getHeight() - imagePadding;
                    int dstWidth = upcaseIcon.getWidth();
                    int dstHeight = upcaseIcon.getHeight() + imagePadding * 2;
                    int srcLeft = iteratedWidth;
                    int srcTop = baseline;
                    drawImage(canvas, upcaseIcon, dstLeft, dstTop, dstWidth, dstHeight, srcLeft, srcTop);
                    // Each icon consumes its width plus spacing plus 1: starting from 299 with
                    // spacing 1, a 20 px icon is drawn at 279 and the cursor moves to 277.
                    iteratedWidth = iteratedWidth - (upcaseIcon.getWidth() + spacing + 1);
                } else if (chars[i] == 'l') {
                    int dstLeft = iteratedWidth - lowcaseIcon.getWidth();
                    int dstTop = baseline - lowcaseIcon.getHeight() - imagePadding;
                    int dstWidth = lowcaseIcon.getWidth();
                    int dstHeight = lowcaseIcon.getHeight() + imagePadding * 2;
                    int srcLeft = iteratedWidth;
                    int srcTop = baseline;
                    drawImage(canvas, lowcaseIcon, dstLeft, dstTop, dstWidth, dstHeight, srcLeft, srcTop);
                    iteratedWidth = iteratedWidth - (lowcaseIcon.getWidth() + spacing + 1);
                } else {
                    // Glyphs get 2 extra pixels: a 25 px glyph from cursor 277 is drawn at x 250,
                    // and the cursor becomes 250 after the float is cast to int.
                    float charW = textPaint.measureText(Character.toString(chars[i])) + 2;
                    canvas.drawText(Character.toString(chars[i]), (iteratedWidth - charW), baseline, this.textPaint);
                    iteratedWidth = (int) (iteratedWidth - charW);
                }
            }
        } else {
            // Left-to-right starts at x 0. Each icon is preceded and followed by spacing, while
            // glyphs advance by their measured width only.
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == 'I') {
                    iteratedWidth = iteratedWidth + spacing;
                    int dstTop = baseline - upcaseIcon.getHeight() - imagePadding;
                    int dstWidth = upcaseIcon.getWidth();
                    int dstHeight = upcaseIcon.getHeight() + imagePadding * 2;
                    drawImage(canvas, upcaseIcon, iteratedWidth, dstTop, dstWidth, dstHeight, iteratedWidth, baseline);
                    iteratedWidth = iteratedWidth + (upcaseIcon.getWidth() + spacing);
                } else if (chars[i] == 'l') {
                    iteratedWidth = iteratedWidth + spacing;
                    int dstTop = baseline - lowcaseIcon.getHeight() - imagePadding;
                    int dstWidth = lowcaseIcon.getWidth();
                    int dstHeight = lowcaseIcon.getHeight() + imagePadding * 2;
                    drawImage(canvas, lowcaseIcon, iteratedWidth, dstTop, dstWidth, dstHeight, iteratedWidth, baseline);
                    iteratedWidth = iteratedWidth + (lowcaseIcon.getWidth() + spacing);
                } else {
                    canvas.drawText(Character.toString(chars[i]), iteratedWidth, baseline, this.textPaint);
                    iteratedWidth = (int) (iteratedWidth + textPaint.measureText(Character.toString(chars[i])));
                }
            }
        }
    }

    /**
     * The icons recycled at a detach are loaded again when the view is attached again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both fields must already hold bitmaps, as readAttributes loads them during construction;
        // only recycled ones trigger a reload.
        if (upcaseIcon.isRecycled() || lowcaseIcon.isRecycled()) {
            loadIcons();
        }
    }

    /**
     * Releases the icon pixels while detached. The null and recycled checks make a repeated detach
     * do nothing, and any exception is printed rather than thrown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //回收i 和 L的位图
        try {
            if (upcaseIcon != null && !upcaseIcon.isRecycled()) {
                upcaseIcon.recycle();
            }
            if (lowcaseIcon != null && !lowcaseIcon.isRecycled()) {
                lowcaseIcon.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadIcons() {
        //加载i 和 L的位图
        upcaseIcon = loadBitmap(getContext(), R.drawable.trans_upcase_i);
        lowcaseIcon = loadBitmap(getContext(), R.drawable.trans_lowcase_l);
    }

    public final boolean isRtlLayout() {
        Locale locale = Locale.getDefault();
        return TextUtils.getLayoutDirectionFromLocale(locale) == LAYOUT_DIRECTION_RTL;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        //获取字体属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WiFiPassWordView);
        // The dimension is truncated to an int before being stored as a float: 14 dp at density
        // 2.625 is 36.75 px and becomes 36.
        textSize = (int) typedArray.getDimension(R.styleable.WiFiPassWordView_textSize, getResources().getDimension(R.dimen.dp_14));
        text = typedArray.getString(R.styleable.WiFiPassWordView_text);
        textColor = typedArray.getColor(R.styleable.WiFiPassWordView_text_color, getResources().getColor(R.color.business_color_222222));
        boolean textBold = typedArray.getBoolean(R.styleable.WiFiPassWordView_text_bold, true);
        typedArray.getInt(R.styleable.WiFiPassWordView_user_rtl, 1);
        typedArray.recycle();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        rtl = isRtlLayout();
        loadIcons();
    }

    /**
     * Renders a drawable into a new ARGB_8888 bitmap of its intrinsic size. The drawable must
     * report a positive width and height, since createBitmap rejects zero or negative sizes.
     */
    public final Bitmap loadBitmap(Context context, int resource) {
        Drawable d = ContextCompat.getDrawable(context, resource);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            d = DrawableCompat.wrap(d).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }
}
