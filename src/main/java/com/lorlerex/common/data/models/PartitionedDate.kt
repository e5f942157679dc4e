package com.lorlerex.common.data.models

import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * [PartitionedDate] splits the UTC hours of a day into partitions of [HOURS_PER_PARTITION] hours.
 * A partition runs from [startTime] to [endTime] (inclusive).
 *
 * Instances are compared by their [startTime] and not by [dateTime].
 */
class PartitionedDate(private val dateTime: ZonedDateTime) : HasStartEndTime {

    private val dateTimeUtc = dateTime.withZoneSameInstant(ZoneOffset.UTC)

    /**
     * Integer division puts each UTC hour in one of six partitions, 0 to 5. For example, 13:25:10
     * UTC gives partition 3.
     */
    private val partition = (dateTimeUtc.hour / (HOURS_PER_PARTITION))

    override val startTime: ZonedDateTime
        get() {
            // Seconds elapsed in UTC since the partition began.
            val startTimeSeconds =
                ((dateTimeUtc.hour - (partition * HOURS_PER_PARTITION)) * 60 * 60) +
                        (dateTimeUtc.minute * 60) + dateTimeUtc.second

            return dateTimeUtc.minusSeconds(startTimeSeconds).withNano(0)
                    .withZoneSameInstant(dateTime.zone)
        }


    /**
     * The end is inclusive: a 12:00:00 start gives an end of 15:59:59.
     */
    override val endTime: ZonedDateTime
        get() = startTime.plusHours(HOURS_PER_PARTITION)
                .minusSeconds(1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as PartitionedDate

        // Only the startTime is compared.
        if (this.startTime != other.startTime) {
            return false
        }
        return true
    }

    /**
     * Used as shorthand to move the startTime to the next partition
     */
    fun getNextPartition(): PartitionedDate {
        return PartitionedDate(startTime.plusHours(HOURS_PER_PARTITION))
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + partition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartitionedDate(dateTime=$dateTime, dateTimeUtc=$dateTimeUtc, partition=$partition, startTime=$startTime, endTime=$endTime)"
    }

    companion object {
        /**
         * This is a Long because plusHours takes a long. Four hours divide a day into six
         * partitions.
         */
        private const val HOURS_PER_PARTITION: Long = 4

        fun now(): PartitionedDate = PartitionedDate(ZonedDateTime.now())
    }

}
