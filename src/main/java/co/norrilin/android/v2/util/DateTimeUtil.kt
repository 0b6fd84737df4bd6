package co.norrilin.android.v2.util

import co.norrilin.android.util.DateUtil

import java.util.Date

/** Date helpers of the v2 screens, over the backend's date formats that DateUtil reads. */
object DateTimeUtil {

    /** The date, or null where the text is empty or not a date. */
    fun parseDate(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        val date = DateUtil.parseDate(text)
        return if (date.time == 0L) null else date
    }

    /** The date in the pattern, in this device's locale; "" for no date. */
    fun formatDate(date: Date?, pattern: String): String = DateUtil.getDateStringFromDate(date, pattern)
}
