/*
 * build() makes a SpannableString of the text and adds a colour or click span for each match of
 * each item's text. It then sets the result on the TextView, applying items in the order they were
 * added.
 */
package com.zenledex.base.util.spannable;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a text on a TextView with some of its parts restyled: with(view, text).addChangeItem(..).build().
 */
public class SpannableHelper {

    public final TextView textView;
    public final String text;
    public final List<ChangeItem> items = new ArrayList<>();

    private SpannableHelper(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    public static SpannableHelper with(TextView textView, String text) {
        return new SpannableHelper(textView, text);
    }

    public SpannableHelper addChangeItem(ChangeItem item) {
        items.add(item);
        return this;
    }

    /**
     * Styles every occurrence of each item's text; an item not found in the text is skipped.
     */
    public void build() {
        SpannableString spannable = new SpannableString(text);
        for (ChangeItem item : items) {
            // Null or empty item text is skipped, since an empty string would match at every
            // index.
            if (item.text == null || item.text.isEmpty()) {
                continue;
            }
            // The search restarts one character after each match, so overlapping matches count:
            // "aa" in "aaa" is styled at 0 and at 1.
            for (int start = text.indexOf(item.text); start >= 0; start = text.indexOf(item.text, start + 1)) {
                int end = start + item.text.length();
                if (item.type == ChangeItem.Type.CLICK) {
                    // The click span reports the item's text, not where it was found, so every
                    // occurrence gives the same callback.
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (item.listener != null) {
                                item.listener.onTextClick(item.text);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Only the colour is set, so the link is drawn without the default
                            // underline.
                            ds.setColor(item.color);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Without LinkMovementMethod the TextView would not pass taps to the
                    // ClickableSpan.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    spannable.setSpan(new ForegroundColorSpan(item.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannable);
    }
}
