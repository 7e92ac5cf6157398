/*
 * Subtype of BusinessInsertExtDataBean that carries only an ad_id string.
 */
package com.zenledex.business.insertpoint

data class BusinessInsertAdDataBean(val ad_id: String) : BusinessInsertExtDataBean()
