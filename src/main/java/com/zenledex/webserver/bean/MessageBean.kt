/*
 * Carries one message: only code must be given, and every other field has a default, so callers
 * set just the fields a message needs.
 */
package com.zenledex.webserver.bean

data class MessageBean(
    val code: Int,
    var version: Long = 325001,
    var appInfoJson: String = "",
    var applicationId: String? = "",
    var guid: String? = "",
    var userName: String? = "",
    var userIconIndex: Int = 0,
    var isServer: Boolean = false,
    var sendModel: String? = "",
    var connectType: Int? = 0,
    var wifiSupport5G: Boolean = false,
    var freeSpace: Long = 0,
    var message: String? = ""
)
