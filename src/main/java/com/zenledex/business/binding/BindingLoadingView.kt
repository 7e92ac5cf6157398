/*
 * Data-binding adapter that lets layouts show, hide, start and stop a LoadingView through a
 * nullable Boolean attribute.
 */
package com.zenledex.business.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.zenledex.business.wedgit.trans.LoadingView

@BindingAdapter("bindStartLoading")
fun LoadingView.bindStartLoading(startLoading: Boolean?) {
    // Null only hides the view without calling stop(); false both hides and stops it.
    if (startLoading == null) {
        this.visibility = View.GONE
    } else if (startLoading) {
        visibility = View.VISIBLE
        start()
    } else {
        visibility = View.GONE
        stop()
    }

}
