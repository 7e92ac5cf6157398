/*
 * Pairs a report_key with untyped ext_data, which is optional and defaults to null.
 */
package com.zenledex.business.insertpoint

data class BusinessInsertBean(val report_key: String, val ext_data: Any? = null)
