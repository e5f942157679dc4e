package adapters

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable
import com.lorlerex.tvguide.CyneRenFragment
import com.lorlerex.tvguide.CyneRenItemHolder
import com.lorlerex.tvguide.CyneRenItemView
import com.lorlerex.tvguide.GridCallbacks
import cy.com.cyta.cytavisiongo.R

/**
 * The TV grid's rows: one row a channel of the fragment's guide data, its name and then its
 * schedules side by side in a horizontal list (R.id.row), each cell as wide as its schedule is long.
 * [channelIndex] is the row of the schedule last focused or clicked, so a click on an empty slot
 * can still name its channel. As a range listener of the guide data it rebuilds the rows each time
 * a new guide has been laid out.
 */
class ChannelAdapter(private val fragment: CyneRenFragment<*>) :
    RecyclerView.Adapter<ChannelAdapter.RowHolder>(), GridCallbacks {

    var channelIndex: Int? = null

    class RowHolder(root: LinearLayout, val name: TextView, val row: RecyclerView) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = fragment.guideData.channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val name = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(dp(context, CHANNEL_WIDTH_DP), ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        val row = RecyclerView(context).apply {
            id = R.id.row
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, ROW_HEIGHT_DP))
            addView(name)
            addView(row)
        }
        return RowHolder(root, name, row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val channel = fragment.guideData.channels[position]
        holder.name.text = channel.name
        holder.row.adapter = ScheduleAdapter(fragment.guideData.schedulesByChannel[channel.id].orEmpty(), position)
    }

    /** Focus is the grid's own business (CyneRenGridCallbacks); the rows stay as they are. */
    override fun clearFocus() {
    }

    /** A new guide has been laid out: show its rows. */
    override fun restoreFocus() {
        notifyDataSetChanged()
    }

    /** The cells of one channel's row. */
    inner class ScheduleAdapter(
        private val schedules: List<CyneRenSchedule<Playable>>,
        private val rowIndex: Int
    ) : RecyclerView.Adapter<CyneRenItemHolder>() {

        override fun getItemCount(): Int = schedules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CyneRenItemHolder {
            val cell = CyneRenItemView(parent.context).apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                val padding = dp(parent.context, 8)
                setPadding(padding, 0, padding, 0)
            }
            return CyneRenItemHolder(cell).also { it.item = cell }
        }

        override fun onBindViewHolder(holder: CyneRenItemHolder, position: Int) {
            val schedule = schedules[position]
            val cell = holder.item
            cell.schedule = schedule
            val minutes = ((schedule.endsAtMillis - schedule.startsAtMillis) / 60_000L).coerceAtLeast(1L)
            cell.layoutParams = RecyclerView.LayoutParams(dp(cell.context, (minutes * DP_PER_MINUTE).toInt()), ViewGroup.LayoutParams.MATCH_PARENT)
            cell.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) channelIndex = rowIndex }
            cell.setOnClickListener {
                channelIndex = rowIndex
                fragment.openSchedule(schedule)
            }
        }
    }

    companion object {
        const val CHANNEL_WIDTH_DP = 120
        const val ROW_HEIGHT_DP = 64
        const val DP_PER_MINUTE = 5

        fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
    }
}
