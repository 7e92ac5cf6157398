/*
 * Binding adapters that give a RecyclerView a new layout manager and then its adapter, one as a
 * vertical list and one as a grid.
 */
package com.zenledex.base.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("bindVerticalLayout")
fun RecyclerView.bindVerticalLayout(adapter: RecyclerView.Adapter<*>?) {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}

@BindingAdapter(value = ["bindGridLayout", "spanCount"])
fun RecyclerView.bindGridLayout(adapter: RecyclerView.Adapter<*>?, spanCount: Int) {
    // spanCount items per row; for example, 3 puts items 0 to 2 on the first row and 3 to 5 on the
    // second.
    layoutManager = GridLayoutManager(context, spanCount)
    this.adapter = adapter
}
