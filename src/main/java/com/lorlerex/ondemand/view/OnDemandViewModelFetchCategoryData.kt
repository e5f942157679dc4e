/*
 * Loads one page of a category's waterfall data in viewModelScope at the view model's current
 * offset, then publishes it as WaterfallState, or as ErrorState on any exception.
 */
package com.lorlerex.ondemand.view

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun OnDemandViewModel.fetchCategoryData(subjectId: String) {
    viewModelScope.launch {

    try {
        val waterfallInfoUI =
            onDemandCategoryUseCase.repository.getOnDemandWaterfallData(
                subjectId,
                offset
            )
        setState(WaterfallState(waterfallInfoUI))

    } catch (e: Exception) {
        e.printStackTrace()
        setState(ErrorState(e))
    }

    }
}
