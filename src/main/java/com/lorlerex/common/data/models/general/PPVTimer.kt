/*
 * Groups a programId, ZonedDateTime start and PlayBillItem, with no Jackson annotations.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.PlayBillItem
import org.threeten.bp.ZonedDateTime

data class PPVTimer(val programId: String, val startTime: ZonedDateTime, val playBill: PlayBillItem)
