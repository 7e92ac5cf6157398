/*
 * Inflates and binds data-binding rows for a multi-type list, using each item's view type as the
 * layout to inflate. Creating a holder wraps the binding in a BaseBindHolder. Binding a row sets
 * the item under brId, calls convert, then flushes the bindings. Fixed view types such as headers
 * stay with the base adapter.
 */
package com.zenledex.base.adapter.multi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledex.base.holder.BaseBindHolder

abstract class BaseMultiAdapter<T : MultiItemEntity>(
    //item layout BR
    private var brId: Int
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view types the base adapter creates itself
        if (isFixedViewType(viewType)) {
            return super.onCreateViewHolder(parent, viewType)
        }
        // viewType is used as the layout id, so item types must be data-binding layout resources.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        val holder = BaseBindHolder(binding)
        bindViewClickListener(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (isFixedViewType(itemViewType)) {
            super.onBindViewHolder(holder, position)
            return
        }
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        //item 对应的 对象
        binding?.setVariable(brId, data[position - headerLayoutCount])
        convert(holder,data[position - headerLayoutCount])
        binding?.executePendingBindings()
    }
}
