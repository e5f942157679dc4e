package com.lorlerex.player.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlerex.adverticalTVAds.ui.composables.AdvertisementView

/**
 * Draws the ad held in UI state. Nothing is drawn while adItem is null.
 */
class PlayerAdComposable(
    private val fragment: PlayerParentFragment
) {

    @Composable
    fun Content() {
        fragment.uiState.advertisementWrapper.value?.let { ad ->
            ad.run {
                // Full width, with 16dp above and 8dp below. The advertisement and listener come
                // from the ad item.
                AdvertisementView(
                    modifier = Modifier
                        .padding(PaddingValues(top = 16.dp, bottom = 8.dp))
                        .fillMaxWidth(),
                    advertisement = advertisement,
                    listener = listener
                )
            }
        }
    }
}
