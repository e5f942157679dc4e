package com.lorlerex.common.data.dao

import org.threeten.bp.ZonedDateTime

/**
 * A row of ReminderDao.getSchedulableReminders: the reminder's channel and programme, when to notify
 * and when the programme starts.
 */
data class ReminderWithWithNotificationTime(
    val channelId: String?,
    val playbillId: String,
    val notifyAt: ZonedDateTime?,
    val startTime: ZonedDateTime?
)
