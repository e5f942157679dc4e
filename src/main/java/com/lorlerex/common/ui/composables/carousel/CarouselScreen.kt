package com.lorlerex.common.ui.composables.carousel

import androidx.compose.runtime.Composable
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.carousel.tablet.CarouselTabletContent
import ui.carousel.CarouselMobileContent

@Composable
fun CarouselScreen(
    list: List<Playable>?,
    onClickListener: (Playable) -> Unit,
    onButtonClicked: (playable: Playable, label: String) -> Unit
) {
    // The stored isTablet flag picks the layout; if the key is missing, the mobile layout is used.
    if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
        // The tablet layout gets an empty list for null; the mobile one gets the list unchanged.
        CarouselTabletContent(null,list ?: emptyList(), onClickListener, onButtonClicked)
    }
    else{
        CarouselMobileContent(list,null,onClickListener, onButtonClicked, null)}

}
