package app.crash

import android.content.Context
import app.values.DimensionValue
import cy.com.cyta.cytavisiongo.R
import java.util.Locale

object TimeFormatter {



    /**
     * Each value is created on first access by the DimensionValue initializer, then kept.
     */
    private val MONTH_SHORT_NAMES by lazy(DimensionValue(12))

    private val MONTH_FULL_NAMES by lazy(DimensionValue(26))

    private val AM_STRING by lazy(DimensionValue(27))

    private val PM_STRING by lazy(DimensionValue(17))

    private val TIME_WITH_AM_PM_FORMAT by lazy(DimensionValue(18))

    private val TIME_WITH_AM_PM_FORMAT_2 by lazy(DimensionValue(19))

    private val TIME_WITH_AM_PM_FORMAT_3 by lazy(DimensionValue(20))

    private val TIME_WITH_AM_PM_FORMAT_4 by lazy(DimensionValue(21))

    private val DATE_TIME_FORMAT by lazy(DimensionValue(24))

    @JvmField
    val FULL_DATE_FORMAT = lazy(DimensionValue(25))

    @JvmField
    val SHORT_DAY_NAMES = lazy(DimensionValue(13))

    @JvmField
    val FULL_DAY_NAMES = lazy(DimensionValue(14))

    @JvmField
    val ENGLISH_FULL_DAY_NAMES = lazy(DimensionValue(15))

    @JvmField
    val ENGLISH_SHORT_DAY_NAMES = lazy(DimensionValue(16))

    @JvmField
    val MONTH_SHORT = lazy(DimensionValue(22))

    @JvmField
    val MONTH_FULL = lazy(DimensionValue(23))



    /**
     * duration is taken as minutes and truncated to Int. For example, 135 gives 2 hours and 15
     * minutes, while under 60 only the minutes string is used.
     */
    @JvmStatic
    fun formatDuration(context: Context, duration: Long): String {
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

        /**
         * Works on whole minutes m = seconds/60. It returns 1 when m mod 60 or m div 60 equals 1,
         * and m otherwise. For example, 150 s gives 2 and 3900 s (65 min) gives 1.
         */
        @JvmStatic
    fun normalizeMinutes(durationSeconds: Long): Int {
        var minutes = (durationSeconds / 60).toInt()
        val hours = minutes % 60
        minutes = (minutes - hours) / 60
        return if (hours == 1 || minutes == 1) 1 else (durationSeconds / 60).toInt()
    }
}

/** Day/month and time of day, e.g. "14/12 20:05". */
val dayMonthHoursMinutesFormatter: org.threeten.bp.format.DateTimeFormatter =
    org.threeten.bp.format.DateTimeFormatter.ofPattern("dd/MM HH:mm")
