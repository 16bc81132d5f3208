/*
 * Holds one yyyy-MM-dd formatter, which dateFormatter and date both return.
 */
package app.ui.theme

import java.time.format.DateTimeFormatter

/** Date patterns shown on cards. */
object DateFormats {
    val shortDate: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val dateFormatter: DateTimeFormatter get() = shortDate
    val date: DateTimeFormatter get() = shortDate
}
