/*
 * A FrameLayout that inflates R.layout.trans_view_phone_code into itself. The shorter constructors
 * delegate to the three-argument one, which also defines a one-second blink timer for
 * indicatorView.
 */
package com.zenledex.business.wedgit.trans;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zenledex.trans.R;

public class FourCodeInputLayout extends FrameLayout {

    public View indicatorView;
    public boolean blinkOn = false;

    public FourCodeInputLayout(Context context) {
        this(context, null);
    }

    public FourCodeInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourCodeInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // blink timer, created but not started
        new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick flips blinkOn, so the background alternates between the transparent
                // color and the second color. indicatorView must be assigned before any tick, or
                // this throws.
                if (blinkOn) {
                    indicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_transparent));
                } else {
                    indicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.business_color_5ea1ff));
                }
                blinkOn = !blinkOn;
            }

            @Override
            public void onFinish() {
            }
        };
        // Inflation runs after super(), with this view as the root, so the layout's children are
        // attached directly to this FrameLayout.
        inflate(context, R.layout.trans_view_phone_code, this);

    }
}
