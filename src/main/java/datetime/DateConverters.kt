package datetime

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/** Conversions of stored times for the EPUB 3 page's bridge. */
object DateConverters {
    /** A time in epoch milliseconds as a date-time in the device's zone. */
    @JvmStatic
    fun toDateTime(epochMillis: Long): OffsetDateTime =
        OffsetDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
}
