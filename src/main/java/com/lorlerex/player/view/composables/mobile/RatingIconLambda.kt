/*
 * Shows the content rating of a playable. When isHuaweiBrand() is true, it hands off to the shared
 * RatingBox with the caller's modifier. Otherwise it draws the playable's rating icon, or nothing
 * when there is none.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiBrand
import cy.com.cyta.cytavisiongo.R
import ui.composables.common.RatingBox as ratingBox

class RatingIconLambda(
    private val playable: Playable,
) {
    @Composable
    operator fun invoke(baseModifier: Modifier) {
        if (isHuaweiBrand()) {
            ratingBox(baseModifier, playable)
            return
        }
        // ratingIcon holds a number that is converted to a drawable resource id. A null value
        // means nothing is drawn, and baseModifier is used only on the RatingBox path.
        val icon = playable.ratingIcon ?: return
        // The padding before size leaves an 8 dp gap after the icon. The padding after size insets
        // the painter by 4 dp inside the fixed-size box.
        Image(
            painter = painterResource(icon.toInt()),
            contentDescription = stringResource(R.string.ma_rating_level),
            modifier = Modifier
                .padding(end = 8.dp)
                .size(dimensionResource(R.dimen.available_formats_icon_size))
                .padding(4.dp),
        )
    }
}
