/*
 * Adds the page view model to each row bound through convert, setting it under viewModelBrId after
 * BaseMultiAdapter has set the item itself.
 */
package com.zenledex.base.adapter.multi

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledex.base.mvvm.BaseViewModel

abstract class BaseMultiVMAdapter<T : MultiItemEntity>(
    //页面 viewModel
    val viewModel: BaseViewModel,
    //viewModel 在xml中的 BR
    private val viewModelBrId: Int,
    //item layout BR
    brId: Int
) : BaseMultiAdapter<T>(brId) {

    override fun convert(holder: BaseViewHolder, item: T) {
        // Nothing is set when the row's view has no binding.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            ?.setVariable(viewModelBrId, viewModel)
    }
}
