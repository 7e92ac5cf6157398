/*
 * Implements ScrollHelper's scroll-position reads and writes by delegating them to a wrapped
 * Android View, so the view's own scrollX/scrollY content offset is what the helper tracks and
 * moves.
 */
package com.zenledex.base.viewutils;

import android.view.View;

public abstract class ViewScrollHelper extends ScrollHelper {

    public final View view;

    public ViewScrollHelper(View view, GestureHelper gestureHelper) {
        super(gestureHelper);
        this.view = view;
    }

    /**
     * Here the superclass is built from the view's Context instead of a supplied GestureHelper, so
     * view must be non-null.
     */
    public ViewScrollHelper(View view) {
        super(view.getContext());
        this.view = view;
    }

    @Override
    public int getViewScrollX() {
        return view.getScrollX();
    }

    @Override
    public int getViewScrollY() {
        return view.getScrollY();
    }

    @Override
    public void viewScrollTo(int x, int y) {
        view.scrollTo(x, y);
    }

    public View getView() {
        return view;
    }
}
