package com.zenledex.base.model

/**
 * The error a page shows in its error layout.
 */
enum class BaseNetStatus {
    BASE_SHOW_NET_ERROR,
    BASE_SHOW_SERVICE_ERROR
}
