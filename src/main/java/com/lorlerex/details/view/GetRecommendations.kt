/*
 * Loads details plus recommendations for a playable and dispatches them as
 * DetailsAndRecommendationsLoaded, choosing the VOD or playbill source by item type.
 */
package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.DetailsAndRecommendationsUI

internal suspend fun DetailsViewModel.getRecommendations(
    type: ItemType,
    playable: Playable,
    channel: ChannelSimple?,
    headerTitle: String,
    seasonTitle: String,
    isFromRecommendations: Boolean,
    onSuccess: () -> Unit
) {
    try {
        // MOVIE, SERIES, SEASON and EPISODE use the VOD source with only the header title; every
        // other type takes the playbill path with channel and season title.
        val data: DetailsAndRecommendationsUI = if (type == ItemType.MOVIE ||
            type == ItemType.SERIES || type == ItemType.SEASON || type == ItemType.EPISODE) {
            (vodRecommendationsUseCase.repository as DetailsRepositoryImpl).getDetailsAndComplimentaryData(playable, headerTitle)
        } else {
            (playbillRecommendationsUseCase.repository as DetailsRepositoryImpl).getPlaybillRecommendations(playable, channel, headerTitle, seasonTitle)
        }
        dispatch(DetailsAndRecommendationsLoaded(data))
    } catch (e: Throwable) {
        e.printStackTrace()
        dispatch(ErrorState(e))
    }
    // Runs after both outcomes, so it marks completion rather than success.
    onSuccess()
}
