/*
 * A bottom-anchored dialog that fills the screen width, has a background and uses the
 * bottom-to-top animation style.
 */
package com.zenledex.base.dialog

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import com.zenledex.trans.R

class CommBottomDialog : CommonMvFragmentDialog<ViewDataBinding>() {
    init {
        gravity = Gravity.BOTTOM
        dialogWidthIsMatchParent = true
        dialogHasBackground = true
        themeResId = R.style.BottomToTopAnim
    }
}
