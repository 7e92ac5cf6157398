package com.zenledex.base.dialog

import android.view.Gravity
import com.zenledex.trans.R

/**
 * Preset of CommonMvFragmentDialog: bottom-aligned, full-width, with background and
 * BottomToTopAnim style.
 */
class CommBottomDialog : CommonMvFragmentDialog() {
    init {
        gravity = Gravity.BOTTOM
        dialogWidthIsMatchParent = true
        dialogHasBackground = true
        themeResId = R.style.BottomToTopAnim
    }
}
