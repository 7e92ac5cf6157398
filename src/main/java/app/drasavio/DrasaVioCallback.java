/*
 * Lets a DrasaVioLayout drag any child vertically only, never above top 0, and reports every
 * position change back to the layout; on release, an offset that is no wider than it is tall goes
 * to onCloseEdge.
 */
package app.drasavio;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.zenledex.base.view.DrasaVioLayout;

public class DrasaVioCallback extends ViewDragHelper.Callback {

    public final DrasaVioLayout layout;

    public float dragRatio = 0.4f;

    public DrasaVioCallback(DrasaVioLayout layout) {
        this.layout = layout;
        // Measures with unspecified specs so the layout takes its own wanted size up front.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public void setDragRatio(float dragRatio) {
        this.dragRatio = dragRatio;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        layout.onViewPositionChanged(changedView, left, top, dx, dy);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Clamps upward drags: a top of -15 becomes 0, and a top of 40 stays 40.
        return Math.max(top, 0);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return 0;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return true;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        int top = releasedChild.getTop();
        int left = releasedChild.getLeft();

        // Horizontal moves are clamped to 0, so for example left 0 with top 120 passes.
        if (Math.abs(left) <= Math.abs(top)) {
            onCloseEdge(top);
        }
    }

    public final void onCloseEdge(float top) {


    }

    public void onDragging(float ratio) {

    }
}
