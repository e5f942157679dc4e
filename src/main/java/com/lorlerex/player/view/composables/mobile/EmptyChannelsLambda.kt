/*
 * Draws a box that fills its lazy list item, with a message centred inside it. The message text,
 * colour, size and font all come from resources and shared extensions, and one shared instance is
 * exposed through the companion object.
 */
package com.lorlerex.player.view.composables.mobile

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

class EmptyChannelsLambda {

    companion object {
        /**
         * The class holds no state, so this single instance can serve every call.
         */
        val instance = EmptyChannelsLambda()
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier.fillMaxSize()) {
            // align centres the text in the box along both axes.
            Text(
                text = stringResource(R.string.ma_favorite_channels_empty_table_message),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getTitleTextSize(),
                fontFamily = mediumFontFamily,
            )
        }
    }
}
