package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.ui.ProductItemUI

internal suspend fun DetailsViewModel.playChannelForIcon(channelId: String, playableId: String) {
    try {
        val data: MutableList<ProductItemUI> =
            (playChannelForIconUseCase.repository as DetailsRepositoryImpl).playChannelForIcon(channelId, playableId)
        // Appended to the UI state list, so repeated calls accumulate entries, while only the new
        // batch is dispatched.
        uiState.value.ppvProducts.addAll(data)
        dispatch(ProductsState(data))
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
    }
}
