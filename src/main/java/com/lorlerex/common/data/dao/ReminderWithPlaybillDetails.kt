package com.lorlerex.common.data.dao

import org.threeten.bp.ZonedDateTime

/**
 * A row of ReminderDao.getAllReminders: the reminder joined with its programme's title and start.
 */
data class ReminderWithPlaybillDetails(
    val channelId: String?,
    val playbillId: String,
    val notifyAt: ZonedDateTime?,
    val playbillTitle: String?,
    val playBillStartTime: ZonedDateTime?
)
