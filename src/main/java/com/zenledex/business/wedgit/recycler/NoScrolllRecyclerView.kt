package com.zenledex.business.wedgit.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrolllRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attributeSet, defStyleAttr) {
    // Move and hover-move events are passed on but reported as not handled.
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        // 2 is ACTION_MOVE and 7 is ACTION_HOVER_MOVE. Null and every other action keep the
        // default result.
        if (motionEvent == null || motionEvent.action != 2 && motionEvent.action != 7) {
            return super.onTouchEvent(motionEvent)
        }
        super.onTouchEvent(motionEvent)
        return false
    }
}
