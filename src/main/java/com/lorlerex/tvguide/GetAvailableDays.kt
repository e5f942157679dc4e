/*
 * Asks the use case for the available days and sends the result wrapped in DaysPair, or a
 * CyneRenError action on failure.
 */
package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TvGuideViewModel.getAvailableDays()
{
    viewModelScope.launch {
        try {
            val number = getAvailableUseCase.getAvailableDays()
            sendAction(DaysPair(number))
        } catch (e: Exception) {
            e.printStackTrace()
            sendAction(CyneRenError(e))
        }
    }
}
