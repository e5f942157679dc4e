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
        if (isHuaweiBrand()) {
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

/** The huawei carousel's info of the centred item (HuaweiCarouselInfo); [spacing] is its width share. */
@Composable
private fun huaweiCarouselInfo(modifier: Modifier, item: Playable, spacing: Float) =
    HuaweiCarouselInfo(modifier, item, spacing)

/** The carousel's info of the centred item with its info button, which reports the "info" label to [onAction]. */
@Composable
private fun standardCarouselInfo(modifier: Modifier, item: Playable, spacing: Float, onAction: (Playable, String) -> Unit) {
    val infoLabel = androidx.compose.ui.res.stringResource(cy.com.cyta.cytavisiongo.R.string.gen_info)
    AntennaCarouselInfo(modifier, item, spacing) {
        androidx.compose.material3.TextButton(onClick = { onAction(item, infoLabel) }) {
            androidx.compose.material3.Text(infoLabel)
        }
    }
}
