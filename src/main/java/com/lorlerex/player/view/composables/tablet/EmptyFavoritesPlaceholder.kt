/*
 * Shows a centered message when the favorites list is empty, as a single lazy list item. It is a
 * stateless object whose invoke extends LazyItemScope, so it can only be called from inside a lazy
 * list item block, for example as the only item of an empty list.
 */
package com.lorlerex.player.view.composables.tablet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

object EmptyFavoritesPlaceholder {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The box takes the space it is given, so the message is centered in that space and not
        // pinned to a corner.
        Box(Modifier.fillMaxSize()) {
            Text(
                text = stringResource(R.string.ma_favorite_channels_empty_table_message),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.textColorPrimary), fontSize = getTitleTextSize(), fontFamily = mediumFontFamily
            )
        }

    }
}
