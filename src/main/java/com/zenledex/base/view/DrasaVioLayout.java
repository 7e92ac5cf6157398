/*
 * Lets children be dragged by handing touches to a ViewDragHelper whose rules come from
 * DrasaVioCallback. It turns a child's top position into a ratio for the listener.
 */
package com.zenledex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import app.drasavio.DrasaVioCallback;

/**
 * A container whose children can be dragged down (DrasaVioCallback decides how); the listener
 * hears how far, as a share of this layout's height.
 */
public class DrasaVioLayout extends FrameLayout {

    public interface OnDragMoveListener {
        void onDragMove(float ratio);
    }

    public final ViewDragHelper dragHelper;
    public OnDragMoveListener dragMoveListener;

    public DrasaVioLayout(Context context) {
        this(context, null);
    }

    public DrasaVioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DrasaVioCallback(this));
    }

    public void setDragMoveListener(OnDragMoveListener listener) {
        this.dragMoveListener = listener;
    }

    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (dragMoveListener != null && getHeight() > 0) {
            // The ratio is top divided by this layout's height; for example, top 300 in a 1200 px
            // layout gives 0.25. A zero height is skipped so there is no division by zero.
            dragMoveListener.onDragMove(top / (float) getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consuming the event keeps the rest of the gesture coming to this view, and so to
        // the drag helper.
        return true;
    }
}
