/*
 * Renders one channel row: an optional checkbox, then the channel logo loaded asynchronously, then
 * the channel details, all vertically centred in a Row. Every value the row needs is captured by
 * the constructor, so invoke only reads fields and emits composables.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

class ChannelItemCardLambda(
    private val logoSize: Int,
    private val onCheckedChange: Function2<*, *, *>,
    private val imageRequestBuilder: ImageRequest.Builder,
    private val playable: Playable,
    private val showCheckbox: Boolean,
    private val checked: Boolean,
    private val checkboxEnabled: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            if (showCheckbox) {
                // The checkbox callback is kept across recompositions. It is rebuilt only when the
                // handler, the checked state or the playable changes, so Checkbox does not get a
                // new lambda on every pass.
                val callback = remember(onCheckedChange, checked, playable) {
                    InvertedPlayableCallback(onCheckedChange, checked, playable, 0)
                }
                // Checked boxes use the app accent colour. Unchecked boxes use a white defined in
                // another package's resources.
                val checkboxColors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.colorAccent),
                    uncheckedColor = colorResource(com.landevan.locpush.R.color.white),
                )
                Checkbox(
                    checked = checked,
                    onCheckedChange = callback,
                    enabled = checkboxEnabled,
                    colors = checkboxColors,
                )
            }
            // The passed-in builder is given the logo of the playable's channel. If the channel or
            // its logo is null, the request carries null data and the content description below is
            // null too.
            val imageRequest = imageRequestBuilder.data(playable.channel?.logo).build()
            // logoSize is read as dp for both width and height. The 8 dp horizontal padding
            // separates the logo from the checkbox and the details.
            AsyncImage(
                imageRequest,
                playable.channel?.name,
                Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .size(logoSize.dp),
            )
            // The details always come last, whether or not the checkbox is shown.
            ChannelItemDetails(playable)
        }
    }
}
