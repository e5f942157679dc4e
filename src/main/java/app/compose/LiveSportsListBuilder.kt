/*
 * Holds the playables, devices, click callback and list state so that buildList can add one row
 * per playable to a lazy list. Each row draws its playable, but a click reports the device at the
 * same index together with the list's current first visible item index.
 */
package app.compose

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.lorlerex.common.data.dao.placeholderImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import cy.com.cyta.cytavisiongo.R

class LiveSportsListBuilder(
    private val playables: SnapshotStateList<Playable>,
    private val devices: SnapshotStateList<DeviceInfoUI>,
    private val onItemClick: (DeviceInfoUI, Int) -> Unit,
    private val listState: LazyListState
) {

    fun buildList(
        list: LazyListScope
    ) {
        list.items(playables.size) { index ->
            ProgramItem(index)
        }
    }

    @Composable
    private fun ProgramItem(index: Int) {
        // The clicked playable is ignored, and devices must hold an entry at every clicked index
        // or the lookup throws.
        ListItemContent(
            { _: Playable ->
                // Reports the entry at this position together with the current scroll position
                onItemClick(
                    devices[index],
                    listState.firstVisibleItemIndex
                )
            },
            placeholderImageRequest(R.drawable.ic_placeholder_channel),
            playables[index]
        ) { playable ->
            ProgramInfo(playable)
        }
    }
}
