/*
 * Sends a view click to a callback on one of several list adapters, chosen by the integer kind.
 * The kind also fixes how target and payload are cast: an adapter, a view holder or a device.
 * Kinds 10, 11, 13 and 14 read the holder's adapter position when the click happens, so they use
 * the item's current place in the list. Kinds 13 and 14 first toggle that position in the
 * adapter's selection list, then pass it to onItemClick.
 */
package app.ui.events

import android.view.View
import com.lorlerex.common.data.models.KidRatingUI
import com.lorlerex.common.extensions.toggleItem
import com.lorlerex.dlna.presentation.DeviceListAdapter
import com.lorlerex.kids.presentation.create.AvatarAdapter
import com.lorlerex.kids.presentation.create.CreateOptionViewHolder
import com.lorlerex.kids.presentation.create.CreatePreviewViewHolder
import com.lorlerex.kids.presentation.create.KidRatingAdapter
import com.lorlerex.torbevia.recordings.ui.RecordingViewHolder
import com.lorlerex.torbevia.recordings.ui.RecordingsAdapter
import com.lorlerex.torbevia.reminders.ui.ReminderAdapter
import com.lorlerex.torbevia.reminders.ui.ReminderViewHolder
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice

/**
 * Shared click listener: [kind] selects the handler, [target] and [payload] are the two values it works on.
 */
class ClickDispatcher(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The casts are unchecked, so a kind paired with the wrong target or payload type throws
     * ClassCastException on click. Any other kind does nothing.
     */
    override fun onClick(v: View) {
        when (kind) {
            // A null device, or one whose id is -1, is ignored and never reaches the adapter
            // listener.
            9 -> {
                val item = target as OTTSTBDevice?
                if (item != null && item.getDeviceId() != -1) {
                    val adapter = payload as DeviceListAdapter
                    adapter.listener.invoke(item)
                }
            }
            10 -> {
                val adapter = target as AvatarAdapter
                val holder = payload as CreateOptionViewHolder
                val position = holder.getBindingAdapterPosition()
                val avatar = adapter.currentList[position] as String?
                val callback = adapter.onAvatarClick
                // onAvatarClick is optional, so with no callback set the click is dropped.
                if (callback != null) {
                    callback.invoke(avatar!!)
                }
            }
            11 -> {
                val holder = payload as CreatePreviewViewHolder
                val position = holder.getBindingAdapterPosition()
                val adapter = target as KidRatingAdapter
                val item = adapter.currentList[position] as KidRatingUI
                adapter.callback.invoke(item)
            }
            13 -> {
                val adapter = target as RecordingsAdapter
                val recordings = adapter.selectedPositions
                val holder = payload as RecordingViewHolder
                val bp = holder.getBindingAdapterPosition()
                (recordings as MutableList<Int?>).toggleItem(bp)
                val position = holder.getBindingAdapterPosition()
                adapter.onItemClick.invoke(position)
            }
            14 -> {
                val adapter = target as ReminderAdapter
                val selected = adapter.checkedPositions
                val holder = payload as ReminderViewHolder
                // This uses the absolute position, meaning the place in the RecyclerView's
                // adapter, not in the adapter that bound this holder.
                val pos = holder.getAbsoluteAdapterPosition()
                (selected as MutableList<Int?>).toggleItem(pos)
                val position = holder.getAbsoluteAdapterPosition()
                adapter.onItemClick.invoke(position)
            }
        }
    }
}
