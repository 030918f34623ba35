/*
 * Converts an ISO local date-time string, read as UTC, into the same instant expressed as
 * wall-clock time in the device's default time zone.
 */
package app.session

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class DateConverter {

    fun parseUtcToLocal(dateString:String):LocalDateTime {

        val utcDateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .atZone(ZoneId.of("UTC"))
        val systemDefault = TimeZone.getDefault()
        // For example, 12:00 UTC becomes 13:00 when the default zone is UTC+1.
        val localDateTime = utcDateTime.withZoneSameInstant(ZoneId.of(systemDefault.id)).toLocalDateTime()

        return localDateTime
    }

}
