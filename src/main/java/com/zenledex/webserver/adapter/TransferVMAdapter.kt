/*
 * Binds each transfer row by giving its nested list_file RecyclerView a vertical layout and a
 * TransferVMFileAdapter over that row's fileList, sharing the parent view model and passing the
 * row's isServer and isLeftOrRight flags.
 */
package com.zenledex.webserver.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledex.base.adapter.multi.CommonMultiVMAdapter
import com.zenledex.base.binding.bindVerticalLayout
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.trans.BR
import com.zenledex.trans.R
import com.zenledex.webserver.bean.TransferInfoBean

class TransferVMAdapter(
    viewModel: BaseVMViewModel,
    commonData: MutableList<TransferInfoBean>,
    viewModelBrId: Int,
    brId: Int
) :
    CommonMultiVMAdapter<TransferInfoBean>(viewModel, commonData, viewModelBrId, brId) {
    /**
     * A fresh child adapter is built on every bind, so a recycled row always shows the current
     * item's files.
     */
    override fun convert(holder: BaseViewHolder, item: TransferInfoBean) {
        holder.getView<RecyclerView>(R.id.list_file).bindVerticalLayout(
            TransferVMFileAdapter(
                (viewModel as BaseVMViewModel),
                item.fileList,
                R.layout.trans_item_transfer_files,
                BR.viewModel,
                BR.item,
                item.isServer,
                item.isLeftOrRight
            )
        )
    }
}
