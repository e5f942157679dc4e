package com.lorlerex.details.view

import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ProductItemUI

internal suspend fun DetailsViewModel.getVodProducts(
    vod: Playable,
    errorListener: (Throwable) -> Unit,
    onSuccess: (List<ProductItemUI?>?) -> Unit,
    fragmentManager: FragmentManager,
    listener: (String) -> Unit
) {
    // Products, possibly null or holding nulls, pass unchanged to onSuccess; failures go to
    // errorListener.
    subscriptionRepository.getVodProducts(vod, { products ->
        onSuccess(products)
    }, errorListener)
}

/** The products that unlock the VOD; none when the request fails (the failure goes to the error state). */
internal suspend fun DetailsViewModel.getProducts(vod: Playable): List<ProductItemUI> {
    var products: List<ProductItemUI> = emptyList()
    subscriptionRepository.getVodProducts(vod, { products = it.orEmpty() }, { dispatch(ErrorState(it)) })
    return products
}
