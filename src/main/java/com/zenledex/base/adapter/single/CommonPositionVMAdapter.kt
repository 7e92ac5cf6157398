/*
 * Binds each row like the view-model adapter and also writes a one-based row number into the
 * TextView whose id is commonPositionViewId.
 */
package com.zenledex.base.adapter.single

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledex.base.viewmodel.BaseVMViewModel

/**
 * Description:  获取 item position，显示条目。position 显示textView 获取id
 */
open class CommonPositionVMAdapter<T>(
    model: BaseVMViewModel,
    list: MutableList<T>,
    layoutId: Int,
    viewModelBrId: Int,
    brId: Int,
    val commonPositionViewId: Int
) : BaseBindVMAdapter<T>(model, list, layoutId, viewModelBrId, brId) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, t: T) {
        super.convert(holder, t)
        // adapterPosition is zero-based and counts header rows, so the first item after one header
        // shows 2.
        holder.getView<TextView>(commonPositionViewId).text = "${holder.adapterPosition + 1}"
    }
}
