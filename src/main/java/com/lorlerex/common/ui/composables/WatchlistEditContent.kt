/*
 * Chooses the overlay for one watchlist item. In edit mode it shows a selector whose button
 * toggles the playable in the caller's selection list; outside edit mode it shows a gradient icon
 * on Huawei devices for items that are not subscribed. The selection lives in a SnapshotStateList,
 * so any toggle recomposes every reader of that list.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiManufacturer
import cy.com.cyta.cytavisiongo.R

@Composable
fun AnimatedContentScope.WatchlistEditContent(
    isEditMode: Boolean,
    modifier: Modifier,
    playable: Playable,
    selectedItems: SnapshotStateList<Playable>,
    onItemAction: (Playable) -> Unit
) {
    when (isEditMode) {
        true -> {
            // Item clicks go straight to onItemAction, while button clicks only change the
            // selection.
            EditModeSelectorUi(
                modifier = modifier,
                playable = playable,
                onButtonClick = {
                    // Toggles the playable's selection
                    if (!selectedItems.remove(playable)) {
                        // remove returns false only when the playable is absent, so an absent item
                        // is added and a present one is removed and not re-added.
                        selectedItems.add(playable)
                    }
                },
                onItemClick = onItemAction
            )
        }

        false -> {
            // Marks content the user is not subscribed to
            if (isHuaweiManufacturer() && playable.isSubscribed != true) {
                // Because the check is != true, a null isSubscribed also shows the icon. The first
                // padding offsets the icon from the top-end corner, size sets its box, and the
                // inner 2dp padding shrinks the content inside it.
                IconWithGradientBackground(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(dimensionResource(R.dimen.action_icons_size))
                        .padding(2.dp)
                )
            }
        }
    }
}
