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
        // Null and every other action keep the default result.
        if (motionEvent == null || motionEvent.action != MotionEvent.ACTION_MOVE && motionEvent.action != MotionEvent.ACTION_HOVER_MOVE) {
            return super.onTouchEvent(motionEvent)
        }
        super.onTouchEvent(motionEvent)
        return false
    }
}
