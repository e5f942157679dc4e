package com.lorlerex.common.data.utils

import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable

/** The schedule the TV grid last opened, read by the details or player screen it opens. */
object ScheduleHolder {
    var targetSchedule: CyneRenSchedule<Playable>? = null
}
