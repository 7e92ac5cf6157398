/*
 * Detects the soft keyboard showing or hiding by watching layout passes of the activity's content
 * view. It compares the root view's height with the bottom of the visible window frame. Call
 * addGlobalLayoutListener after the content view is set and release when done, since both use
 * rootView.
 */
package com.zenledex.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 键盘高度监听
 */

public class SoftKeyBoardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    public Activity activity;
    public SoftKeyBoardListener listener;
    public View rootView;
    /**
     * Starts at 0, so the first layout with a nonzero visible height always reports.
     */
    public int lastVisibleHeight;

    public interface SoftKeyBoardListener {
        void OnSoftKeyboardStateChangedListener(boolean isVisible, int keyboardHeight);//true表示键盘是显示，false表示键盘没显示
    }

    public void setListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }

    public SoftKeyBoardUtil(Activity activity) {
        this.activity = activity;
    }

    public void addGlobalLayoutListener(){
        // Takes the first child of the content frame, so the activity must already have set its
        // content or this throws.
        rootView = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int visibleHeight = getVisibleHeight();
        // Layout passes that leave the visible height unchanged are ignored, so the listener fires
        // only on changes.
        if(visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;
        int rootViewHeight = rootView.getRootView().getHeight();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rootViewHeight - rect.bottom;
        // Example: root height 2000 and visible bottom 1200 give a gap of 800. That exceeds 500,
        // so the keyboard is reported as shown with height 800.
        if (height > rootViewHeight / 4) {//如果高度差超过屏幕的1/4，说明键盘弹开了
            if (listener != null) {
                listener.OnSoftKeyboardStateChangedListener(true, height);
            }
        } else {
            //否则说明键盘收起了
            if (listener != null) {
                listener.OnSoftKeyboardStateChangedListener(false, height);
            }
        }
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /**
     * Detaches the listener before dropping references. Calling it before addGlobalLayoutListener
     * fails because rootView is still null.
     */
    public void release(){
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity = null;
        listener = null;
    }
}
