/*
 * Concrete single-layout adapter that only binds each item under brId.
 */
package com.zenledex.base.adapter.single

open class CommonBindAdapter<T>(
    commonData: MutableList<T>,
    layoutId: Int,
    brId: Int
) : BaseBindAdapter<T>(commonData, layoutId, brId)
