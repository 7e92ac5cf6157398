/*
 * Concrete single-layout adapter binding each row to its item and the page view model.
 */
package com.zenledex.base.adapter.single

import com.zenledex.base.viewmodel.BaseVMViewModel

open class CommonBindVMAdapter<T>(
    model: BaseVMViewModel, commonData: MutableList<T>, layoutId: Int, viewModelBrId: Int, brId: Int
) : BaseBindVMAdapter<T>(model, commonData, layoutId, viewModelBrId, brId)
