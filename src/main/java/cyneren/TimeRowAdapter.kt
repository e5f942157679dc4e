/*
 * Feeds an endless horizontal row of time labels, one per 30-minute slot counted from
 * baseTimeMillis. Each bound item shows its slot start in displayTimezone and takes a width from
 * CyneRenFocusHelper for its time range. The first item is pulled left so that its label is
 * centered on the row's start. baseTimeMillis and startOffset are plain fields, so callers set
 * them before binding.
 */
package cyneren

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlerex.common.data.utils.CyneRenFocusHelper
import cy.com.cyta.cytavisiongo.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class TimeRowAdapter(
    resources: Resources,
    private val displayTimezone: ZoneId
) : RecyclerView.Adapter<RecyclerViewHolder>() {

    /**
     * negativeMargin lives in the companion object, so only the first adapter reads the dimension
     * and every later instance reuses that value.
     */
    init {
        if (negativeMargin == 0) {
            negativeMargin = abs(resources.getDimensionPixelOffset(R.dimen.cyneren_time_row_negative_margin))
        }
    }

    var baseTimeMillis: Long = 0L
    var startOffset: Int = 0

    override fun getItemCount(): Int {
        // The item count is effectively unbounded, so the row keeps scrolling forward in time.
        return Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.cyneren_item_time
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Slot start is base plus position times 30 minutes, so position 3 starts 90 minutes after
        // baseTimeMillis.
        val startTime: Long = (position * SLOT_DURATION_MILLIS) + baseTimeMillis
        val itemView = holder.itemView
        val endTime = startTime + SLOT_DURATION_MILLIS
        val timeStr = TIME_FORMATTER.format(
            ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(startTime),
                displayTimezone
            )
        )
        // The time text is written whether the inflated root is itself a TextView or holds a
        // txtTime child.
        if (itemView is TextView) {
            itemView.text = timeStr
        }
        val tv = itemView.findViewById<View>(R.id.txtTime)
        if (tv is TextView) {
            tv.text = timeStr
        }
        val lp = itemView.layoutParams as RecyclerView.LayoutParams
        val w = CyneRenFocusHelper.widthForTimeRange(startTime, endTime)
        lp.width = w
        if (position == 0) {
            // With w = 200, negativeMargin = 10 and startOffset = 5, the margin is -100 + 10 - 5 =
            // -95.
            lp.marginStart = -w / 2 + negativeMargin - startOffset
        } else {
            // Views are recycled, so the margin has to be cleared; otherwise a view reused from
            // position 0 would keep its shift.
            lp.marginStart = 0
        }
        itemView.layoutParams = lp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return RecyclerViewHolder(view)
    }

    companion object {
        val SLOT_DURATION_MILLIS: Long = TimeUnit.MINUTES.toMillis(30L)
        /**
         * The pattern has no leading zero on the hour, so a slot shows as 9:30 rather than 09:30.
         */
        private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm")
        private var negativeMargin = 0
    }
}
