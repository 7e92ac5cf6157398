/*
 * Subtype of BusinessInsertExtDataBean that identifies a chapter by audio_id plus chapter_id.
 */
package com.zenledex.business.insertpoint

data class BusinessInsertChapterDataBean(
    val audio_id: String,
    val chapter_id: String
) : BusinessInsertExtDataBean()
