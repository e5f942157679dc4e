package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorlerex.common.data.models.Playable

/** The huawei vertical pager's card under the name its pager class calls it by. */
object VerticalItemPagerComposables {

    /** CarouselItemVerticalHuawei; no info handler means the info button does nothing, and an empty page opens nothing. */
    @Composable
    fun carouselItemVerticalHuawei(
        playable: Playable?,
        isVisible: () -> Boolean,
        onInfoClick: ((Playable?) -> Unit)?,
        onClickListener: (Playable) -> Unit,
        modifier: Modifier
    ) = CarouselItemVerticalHuawei(playable, isVisible, onInfoClick ?: {}, { it?.let(onClickListener) }, modifier)
}
