/*
 * Multi-type view-model adapter for a read-only list of items, which setList loads into the
 * adapter at construction.
 */
package com.zenledex.base.adapter.multi

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenledex.base.mvvm.BaseViewModel

open class CommonPositionMultiVMAdapter(
    model: BaseViewModel,
    var list: List<MultiItemEntity>,
    viewModelBrId: Int,
    brId: Int
) : BaseMultiVMAdapter<MultiItemEntity>(model, viewModelBrId, brId) {

    init {
        setList(list)
    }

}
