/*
 * Shows one header item's advertisement as a full-width block padded 16dp on the top and sides and
 * 8dp below. Nothing is emitted when the item carries no advertisement.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlerex.adverticalTVAds.ui.composables.AdvertisementView
import com.lorlerex.common.data.models.general.HeaderItem

class HeaderAdContent(val headerItem: HeaderItem) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .padding(PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp))
            .fillMaxWidth()
        // If either advertisementWrapper or its advertisement is null, the elvis return leaves the
        // composable before AdvertisementView is called, so the row renders empty; the listener
        // may still be null.
        AdvertisementView(
            modifier,
            headerItem.advertisementWrapper?.advertisement ?: return,
            headerItem.advertisementWrapper?.listener
        )
    }
}
