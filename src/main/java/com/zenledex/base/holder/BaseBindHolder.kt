package com.zenledex.base.holder

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A row holder on a data-bound row (the binding stays reachable through getBinding()).
 */
class BaseBindHolder(binding: ViewDataBinding) : BaseViewHolder(binding.root)
