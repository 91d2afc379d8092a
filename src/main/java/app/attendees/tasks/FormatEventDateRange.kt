package app.attendees.tasks

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An event's dates as one line, e.g. "10 Mar 2027 - 11 Mar 2027" (one date when both are the same day). */
fun formatEventDateRange(startDate: Date, endDate: Date): String {
    val format = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    val start = format.format(startDate)
    val end = format.format(endDate)
    return if (start == end) start else "$start - $end"
}
