/*
 * Fills a lazy list according to the selected tab. Tab 0 gives a header plus one row per device
 * that does not match the stored uuid preference. Any other tab gives the playables in sections by
 * last accessed date, each made of a title, its rows and an 8dp gap.
 */
package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import app.prefs.PrefsHelper

fun LazyListScope.build(
    devices: SnapshotStateList<DeviceInfoUI>,
    selectedTab: Int,
    playables: SnapshotStateList<Playable>,
    onDeviceClick: (DeviceInfoUI) -> Unit
) {

    // Split into this device and all other devices
    val (currentDevices, otherDevices) = devices.partition {
        // Devices matching the stored uuid go to currentDevices and the rest go to otherDevices,
        // with both lists keeping the input order.
        it.id == PrefsHelper.getPrefs().getString("uuid", "")
    }

    item {
        DevicesHeader(selectedTab, currentDevices, otherDevices)
    }

    if (selectedTab == 0) {
        items(otherDevices) { device ->
            DeviceItem(device, onDeviceClick)
        }
    } else {

        // The title margin factor is 0.6 when the stored isTablet flag is true, and otherwise 1,
        // including when the flag was never saved.
        val marginHeight = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.6f else 1f

        // Playables grouped by the date they were last accessed
        val groupedList = playables.groupBy { it.lastAccessedDate }

        // groupBy keeps keys in first-seen order, so sections follow the list order: dates A, B, A
        // give section A with two rows, then B with one.
        groupedList.keys.forEach { date ->

            // Section title
            item {
                InfoTextItem(date, marginHeight)
            }

            // Section items
            items(groupedList[date]?.size ?: 0) { index ->
                groupedList[date]?.get(index)?.let {
                    ProgramInfo(it)
                }
            }

            // Bottom spacing
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
