/*
 * Concrete multi-type adapter that binds each row to its item and the page view model, starting
 * with list as its data.
 */
package com.zenledex.base.adapter.multi

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenledex.base.mvvm.BaseViewModel

open class CommonMultiVMAdapter<T : MultiItemEntity>(
    model: BaseViewModel,
    var list: MutableList<T>,//列表填充数据
    viewModelBrId: Int, //ViewModel 在xml 中的BR
    brId: Int//item layout BR 值
) : BaseMultiVMAdapter<T>(model, viewModelBrId, brId) {

    init {
        setNewInstance(list)
    }

}
