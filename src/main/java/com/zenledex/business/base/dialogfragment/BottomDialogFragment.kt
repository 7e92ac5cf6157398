/*
 * Shows a subclass's layout as a full-width sheet at the bottom of the screen, setting up the
 * window in onStart once the dialog exists.
 */
package com.zenledex.business.base.dialogfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog pinned to the bottom of the screen, full width, dimming what is behind it by
 * getBackgroundAlpha().
 */
abstract class BottomDialogFragment : DialogFragment() {

    /**
     * How much the screen behind is dimmed, from 0 (not at all) to 1 (fully dark).
     */
    open fun getBackgroundAlpha(): Float = 0.5f

    @LayoutRes
    abstract fun onSetInflaterLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(onSetInflaterLayout(), container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window lets the layout's own background and corners show.
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(getBackgroundAlpha())
        }
    }
}
