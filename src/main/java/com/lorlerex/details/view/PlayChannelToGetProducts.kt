/*
 * Asks the details repository for the products of a channel using the default lock check and
 * dispatches them as a ProductsListState, or an ErrorState on failure.
 */
package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.repositories.VideoRepository
import timber.log.Timber

internal suspend fun DetailsViewModel.playChannelToGetProducts(playable: Playable, channel: ChannelAndProperties) {
    try {
        // Always uses the shared default CheckLock rather than one built for this playable.
        val lockProperties: CheckLock = VideoRepository.defaultCheckLock
        val data: List<ProductItemUI> = (playChannelToGetProductsUseCase.repository as DetailsRepositoryImpl).playChannelToGetProducts(playable, lockProperties, channel)
        dispatch(ProductsListState(data))
    } catch (e: Exception) {
        // Logged through Timber instead of printStackTrace, then reported as ErrorState like the
        // other actions.
        Timber.e(e)
        dispatch(ErrorState(e))
    }
}
