package com.zenledex.base

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formatting for the start-up timings.
 */
object DateUtils {
    fun transferLongToDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(millis))
}
