/*
 * Fetches the sections for an optional subject in viewModelScope and publishes ItemsLoaded, or
 * ErrorState on any exception. Orientation is Landscape when the stored isTablet preference is
 * true and Portrait otherwise. force only decides whether the adapter is cleared.
 */
package com.lorlerex.ondemand.view

import androidx.lifecycle.viewModelScope
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.ui.OrientationUI
import kotlinx.coroutines.launch

fun OnDemandViewModel.fetchOnDemandData(
    subjectId: String?,
    force: Boolean = false,
    headerNames: List<String> = emptyList()
) {
    viewModelScope.launch {

    try {
        val orientation =
            if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) OrientationUI.Landscape else OrientationUI.Portrait
        val items = onDemandUseCase.repository.getOnDemandWithChildrenData(subjectId, headerNames, orientation)
        setState(
            ItemsLoaded(items, mustClearAdapter = force)
        )

    } catch (e: Exception) {
        e.printStackTrace()
        setState(ErrorState(e))
    }

    }
}
