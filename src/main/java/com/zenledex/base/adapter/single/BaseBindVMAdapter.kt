package com.zenledex.base.adapter.single

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledex.base.viewmodel.BaseVMViewModel

/**
 * Description: 配合 databinding item 布局使用基类Adapter
 */
abstract class BaseBindVMAdapter<T>(
    //页面 viewModel
    var viewModel: BaseVMViewModel,
    //初始化时直接填充 item数据
    list: MutableList<T>,
    //item layout id
    layoutId: Int,
    //viewModel 在xml中的 BR
    private val viewModelBrId: Int,
    //item layout BR
    brId: Int
) : BaseBindAdapter<T>(list, layoutId, brId) {

    override fun convert(holder: BaseViewHolder, t: T) {
        // Runs for each row after its item variable is set, so both variables are set before
        // executePendingBindings.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            ?.setVariable(viewModelBrId, viewModel)
    }

    /**
     * holder 回收时，解除 item 绑定的 binding
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Unbinding on recycle drops the binding's observers on the item and viewModel until the
        // holder is bound again.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.unbind()
    }
}
