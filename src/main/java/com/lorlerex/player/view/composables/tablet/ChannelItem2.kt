/*
 * Draws one tablet channel row: an optional checkbox, the channel logo loaded asynchronously, then
 * the channel details. The checkbox shows isSelected and is enabled only when isChecked or
 * isSelected is true. An unselected row whose isChecked is false cannot be ticked, while a
 * selected row can always be changed. Changes go through an InvertedPlayableCallback built from
 * the callback, the selection flag, the playable and 1.
 */
package com.lorlerex.player.view.composables.tablet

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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.player.view.composables.mobile.InvertedPlayableCallback
import cy.com.cyta.cytavisiongo.R

class ChannelItem2(private val logoSize: Int,
                    private val onCheckedChange: (Playable, Boolean) -> Unit,
                    private val logoRequestBuilder: ImageRequest.Builder,
                    private val playable: Playable,
                    private val showCheckbox: Boolean,
                    private val isChecked: Boolean,
                    private val isSelected: Boolean) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (showCheckbox) {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = remember(onCheckedChange, isSelected, playable) {
                        // Keyed on the callback, the selection flag and the playable, so a new
                        // handler is built only when one of them changes.
                        InvertedPlayableCallback(onCheckedChange, isSelected, playable, 1)
                    },
                    modifier = Modifier.scale(1.4f), enabled = isChecked || isSelected,
                    colors = CheckboxDefaults.colors(
                        colorResource(R.color.colorAccent), colorResource(com.landevan.locpush.R.color.white)
                    )
                )
            }
            // The shared builder gets the logo and builds a request on each recomposition; a null
            // channel gives null data and no content description.
            AsyncImage(
                model = logoRequestBuilder.data(playable.channel?.logo).build(),
                contentDescription = playable.channel?.name,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .size(logoSize.dp),
            )
            ChannelItemDetails(playable)
        }
    }
}
