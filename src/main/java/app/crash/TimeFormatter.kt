/*
 * Formats dates and durations for display through shared, lazily built formatters and two helpers
 * that split a count of minutes or seconds. Each formatter reads Locale.getDefault() at its first
 * use, so a later locale change does not reach it.
 */
package app.crash

import android.content.Context
import cy.com.cyta.cytavisiongo.R
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

object TimeFormatter {



    /** Patterns for dates shown in the device zone; each formatter is built on first use. */
    val yearFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("yyyy", Locale.getDefault()) }

    val monthFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("MM", Locale.getDefault()) }

    val dayMonthFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("dd/MM", Locale.getDefault()) }

    val dayMonthYearFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.getDefault()) }

    val timeFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()) }

    val dateTimeFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault()) }

    val dayMonthHoursMinutesFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("dd/MM HH:mm", Locale.getDefault()) }

    @JvmStatic
    fun formatDuration(context: Context, duration: Long): String {
        // duration is taken as minutes and narrowed to Int. For example, 135 gives minutes 15 and
        // hours 2 for time_interval, while 45 gives hours 0, so only time_interval_minutes is
        // used, with 45.
        val minutes = duration.toInt() % 60
        val hours = ((duration.toInt() - minutes) / 60)
        val interval = if (hours != 0) {
            String.format(
                Locale.getDefault(),
                context.getString(R.string.time_interval),
                hours,
                minutes
            )
        } else {
            String.format(
                Locale.getDefault(),
                context.getString(R.string.time_interval_minutes),
                minutes
            )
        }
        return interval
    }

        @JvmStatic
    fun normalizeMinutes(durationSeconds: Long): Int {
        // Works on whole minutes: the variable named hours holds the minutes modulo 60, and
        // minutes is reused for the whole-hour count. For example, 5400 seconds gives 90 minutes,
        // remainder 30, and one whole hour, so the result is 1; 600 seconds gives 10.
        var minutes = (durationSeconds / 60).toInt()
        val hours = minutes % 60
        minutes = (minutes - hours) / 60
        return if (hours == 1 || minutes == 1) 1 else (durationSeconds / 60).toInt()
    }
}

/** Day/month and time of day, e.g. "14/12 20:05". */
val dayMonthHoursMinutesFormatter get() = TimeFormatter.dayMonthHoursMinutesFormatter
