/*
 * Subtype of BusinessInsertExtDataBean that carries only an audio_id string.
 */
package com.zenledex.business.insertpoint

data class BusinessInsertAudioDataBean(val audio_id: String) : BusinessInsertExtDataBean()
