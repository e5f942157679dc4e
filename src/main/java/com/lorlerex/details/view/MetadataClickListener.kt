/*
 * Click listener for the metadata screen whose kind picks the action: 0 favourites the focused
 * playable, 1 plays it, and anything else plays the fragment's playable with its trailer URL.
 */
package com.lorlerex.details.view

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.view.View
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks

class MetadataClickListener(private val fragment: DetailsMetadataFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // With no focused playable the click does nothing.
                fragment.viewModel.focused.value?.let { playable ->
                    fragment.lifecycleScope.launch { fragment.detailsViewModel.favoriteAction(playable) }
                }
            }

            // Both callbacks are built before launching; the work runs in the fragment's
            // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
            1 -> {
                val detailsViewModel = fragment.detailsViewModel
                val action = DetailsNavigationAction2(fragment, 0)
                val errorCallback = MetadataErrorHandler(fragment, 0)
                fragment.viewModel.focused.value?.let { playable ->
                    fragment.lifecycleScope.launch { detailsViewModel.playVod(
                        null, playable, "",
                        { errorCallback(it as Exception) },
                        { action.invoke() },
                    ) }
                }
            }

            else -> {
                // Unlike kind 1, this branch does not read focused, and it passes the trailer URL
                // instead of null.
                val action = DetailsNavigationAction2(fragment, 2)
                val errorCallback = CarouselCallbacks(8)
                fragment.lifecycleScope.launch { fragment.detailsViewModel.playVod(
                    fragment.playable.trailerUrl, fragment.playable, "",
                    errorCallback,
                    { action.invoke() },
                ) }
            }
        }
    }
}
