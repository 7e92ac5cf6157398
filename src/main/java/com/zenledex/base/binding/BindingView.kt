/*
 * Binding adapters that set a view's visibility, click listener and background from layout
 * expressions. A false visibility either removes the view from layout (GONE) or keeps its space
 * (INVISIBLE).
 */
package com.zenledex.base.binding

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("isInVisible")
fun View.isInVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("bindClick")
fun View.bindClick(click: (() -> Unit)?) {
    // A null lambda clears the click listener.
    setOnClickListener(click?.let { { _: View -> it() } })
}

@BindingAdapter("bindBackground")
fun View.bindBackground(resId: Int) {
    if (resId != 0) setBackgroundResource(resId)
}
