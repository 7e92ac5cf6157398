/*
 * Ready-to-use multi-type binding adapter that fills rows from dataList and adds nothing in
 * convert beyond the item binding.
 */
package com.zenledex.base.adapter.multi

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonMultiAdapter<T : MultiItemEntity>(
    var dataList: MutableList<T>,
    brId: Int
) : BaseMultiAdapter<T>(brId) {

    init {
        setNewInstance(dataList)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
    }
}
