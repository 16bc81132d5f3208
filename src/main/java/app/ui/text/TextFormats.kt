package app.ui.text

import android.content.Context
import android.text.format.DateFormat
import java.text.NumberFormat
import java.util.Date

/** A count with the locale's grouping. */
fun formatCount(count: Int): String = NumberFormat.getIntegerInstance().format(count)

/** A date (epoch seconds) in the device's date format. */
fun formatDate(context: Context, epochSeconds: Long): String = DateFormat.getDateFormat(context).format(Date(epochSeconds * 1000))
