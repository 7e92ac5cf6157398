/*
 * Holds a mutable device key and two Long times, defaulting to empty and zero.
 */
package com.zenledex.business.bean.wifi

/**
 * Equality and hashing compare all three properties, including both times.
 */
data class WifiBleDeviceModel(
    var deviceKey: String = "",
    var deviceFoundTime: Long = 0,
    var deviceResumeTime: Long = 0,
)
