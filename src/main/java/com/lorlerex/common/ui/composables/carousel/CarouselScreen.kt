/*
 * Picks the tablet or mobile carousel from a stored preference and adapts both layouts' callbacks
 * to the caller's, resolving label resource ids to text.
 */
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
    // The buttons report their label string id; this screen hands on the label text.
    val context = androidx.compose.ui.platform.LocalContext.current
    // When isTablet was never stored, the mobile layout is used.
    if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
        CarouselTabletContent(playableList = list ?: emptyList(), onClickListener = onClickListener, onButtonClicked = { p, label -> onButtonClicked(p, context.getString(label)) })
    }
    else{
        // Null items reported by the mobile layout are dropped rather than forwarded.
        CarouselMobileContent(list, onClickListener = { it?.let(onClickListener) }, onButtonClicked = { p, label -> p?.let { onButtonClicked(it, context.getString(label)) } })}

}
