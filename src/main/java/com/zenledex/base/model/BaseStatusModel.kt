package com.zenledex.base.model

/**
 * The page status bound to the base loading, empty and error layouts.
 */
data class BaseStatusModel(var netStatus: BaseNetStatus? = null)
