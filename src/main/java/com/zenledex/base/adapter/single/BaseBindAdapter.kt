/*
 * Single-layout counterpart of the multi-type binding adapter: every non-fixed row is inflated
 * from layoutId through data binding and held in a plain BaseViewHolder. Binding a row sets the
 * item under brId, calls convert, which does nothing here, then runs pending bindings. Fixed view
 * types keep the base adapter's handling.
 */
package com.zenledex.base.adapter.single

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindAdapter<T>(
    list: MutableList<T>,
    //item layout ID
    var layoutId: Int,
    //item layout BR
    private var brId: Int
) : BaseQuickAdapter<T, BaseViewHolder>(layoutId, list) {

    override fun convert(holder: BaseViewHolder, t: T) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view types the base adapter creates itself
        if (isFixedViewType(viewType)) {
            return super.onCreateViewHolder(parent, viewType)
        }
        // viewType is ignored here, so all item rows share layoutId.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        val holder = BaseViewHolder(binding.root)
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
