package co.norrilin.android.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the backend sends them (ISO 8601, UTC) and as the screens show them. */
object DateUtil {

    private val PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    /** The date, or the epoch where the text is empty or not a date. */
    @JvmStatic
    fun parseDate(text: String?): Date {
        if (!text.isNullOrEmpty()) {
            for (pattern in PATTERNS) {
                val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                try {
                    return format.parse(text) ?: continue
                } catch (e: ParseException) {
                    // try the next pattern
                }
            }
        }
        return Date(0)
    }

    @JvmStatic
    fun toMillis(text: String?): Long = parseDate(text).time

    @JvmStatic
    fun getDateStringFromDate(date: Date?, pattern: String): String =
            if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
