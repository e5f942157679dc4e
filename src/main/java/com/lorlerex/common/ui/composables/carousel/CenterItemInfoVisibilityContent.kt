package com.lorlerex.common.ui.composables.carousel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiBrand

class CenterItemInfoVisibilityContent(private val modifier: Modifier, private val playable: Playable, private val spacing: Float, private val onAction: (Playable, String) -> Unit) {

    /**
     * This is an AnimatedVisibilityScope extension, so it can only be called inside
     * AnimatedVisibility content.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Only the standard variant receives onAction; the Huawei variant is never given it.
        if (isHuaweiBrand) {
            huaweiCarouselInfo(
                modifier = modifier,
                item = playable,
                spacing = spacing
            )
        } else {
            standardCarouselInfo(
                modifier = modifier,
                item = playable,
                spacing = spacing,
                onAction = onAction
            )
        }
    }

}
