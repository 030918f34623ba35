package app.ui.adapter

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * How long ago a local date-time was: "5 min ago" within the hour, "3 h ago" within the day,
 * [yesterday] for the day before, else the date, e.g. "5 Mar 2024". [ago] is the localized suffix.
 */
fun formatRelativeTime(dateTime: LocalDateTime, ago: String, yesterday: String): String {
    val now = LocalDateTime.now()
    val minutes = Duration.between(dateTime, now).toMinutes().coerceAtLeast(0)
    return when {
        minutes < 60 -> "$minutes min $ago"
        minutes < 24 * 60 -> "${minutes / 60} h $ago"
        dateTime.toLocalDate() == now.toLocalDate().minusDays(1) -> yesterday
        else -> dateTime.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
    }
}
