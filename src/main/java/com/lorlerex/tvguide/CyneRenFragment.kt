package com.lorlerex.tvguide

import adapters.ChannelAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.MultiViewModelFactory
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.TvGuideItem
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.isHuaweiModel
import cy.com.cyta.cytavisiongo.R
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/** Huawei boxes open the day filter on the first day (index -dayMin) instead of today's. */
val DEVICE_HUAWEI: Boolean get() = isHuaweiModel()

/**
 * Base of the TV grid: a day filter, a genre filter and a grid of channel rows whose cells are
 * schedules. The guide (channels and their schedules for the selected day) comes from the
 * [TvGuideViewModel]; subclasses say what a click or a focus on a schedule does.
 */
abstract class CyneRenFragment<T> : BaseFragment(), ScheduleSelectionListener {

    enum class State { Loading, Content, Error }

    @Inject
    lateinit var factory: MultiViewModelFactory

    lateinit var tvGuideViewModel: TvGuideViewModel

    /** Channels, schedules and the visible time window of the grid. */
    val guideData = CyneRenData()

    /** The guide currently shown, so the same guide arriving again is not rebuilt. */
    var epg: TvGuideItem? = null

    var state: State = State.Loading
        set(value) {
            field = value
            setLoading(value == State.Loading)
            programGrid()?.visibility = if (value == State.Content) View.VISIBLE else View.INVISIBLE
        }

    // Days offered by the day filter, as offsets from today (set from the view model's days).
    var dayMin: Int = -7
    var dayMax: Int = 8

    val timeZone: ZoneId = ZoneId.systemDefault()
    val zoneId: ZoneId get() = timeZone

    /** Yesterday, today and tomorrow are named instead of dated. */
    val showRelative: Boolean = true

    /** Day filter values: the date, parsed back when a day is chosen. */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /** Day filter titles of the other days, e.g. "Mon 14/12". */
    val dayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE dd/MM")

    /** Today's position in the day filter. */
    val defaultDayIndex: Int get() = -dayMin

    /** The checked row of the day dialog (-1 until a day is chosen). */
    @JvmField
    var selectedIndex: Int = -1

    var selectedDayIndex: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    var selectedDate: LocalDate = LocalDate.now(timeZone)
    val localDate: LocalDate get() = selectedDate

    var genreIds: List<String> = emptyList()
    var selectedGenreIndex: Int = 0
    val genreIndex: Int get() = selectedGenreIndex
    var selectedGenreId: String = "-1"

    /** Whether the grid has been scrolled to the current time since the day was chosen. */
    var autoScrolled: Boolean = false

    /** A view that takes focus once the grid is laid out again. */
    @JvmField
    var pendingFocusView: View? = null

    val channelResolver = ChannelResolver(guideData)

    /** Finds the channel of a row. */
    class ChannelResolver(private val data: CyneRenData) {
        fun resolve(index: Int): ChannelSimple? = data.getChannel(index)
    }

    abstract fun onScheduleClicked(schedule: CyneRenSchedule<T>)

    abstract fun onScheduleSelected(schedule: CyneRenSchedule<T>?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_cyneren, container, false)
        // The grid goes under the focus catcher and the progress spinner of its container.
        val grid = CyneRenGridView(inflater.context).apply { id = R.id.cyneren_grid }
        root.findViewById<ViewGroup>(R.id.cyneren_grid_container).addView(
            grid, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = getGuideGrid()
        grid.listener = this
        // The channel rows; rebuilt each time a new guide has been laid out.
        val rows = ChannelAdapter(this)
        grid.adapter = rows
        guideData.rangeListeners.add(rows)
        // A new time window clears the remembered focus; once the rows are rebuilt it comes back.
        guideData.rangeListeners.add(CyneRenGridCallbacks(grid))
        grid.addOnScrollListener(CyneRenRowSyncListener(this))
        state = state
    }

    override fun onDestroyView() {
        guideData.rangeListeners.clear()
        super.onDestroyView()
    }

    fun guideViewModel(): TvGuideViewModel = tvGuideViewModel

    fun getGuideGrid(): CyneRenGridView = requireView().findViewById(R.id.cyneren_grid)

    fun programGrid(): CyneRenGridView? = view?.findViewById(R.id.cyneren_grid)

    fun guideRecyclerView(): RecyclerView = getGuideGrid()

    /** The rows of the grid; each row holds a horizontal list of schedules (R.id.row). */
    fun rowsContainer(): ViewGroup = getGuideGrid()

    /** The title inside one of the filter buttons. */
    fun findFilterTitle(containerId: Int, titleId: Int): TextView? =
        view?.findViewById<View>(containerId)?.findViewById(titleId)

    fun dayTitleView(): TextView? = findFilterTitle(R.id.cyneren_day_filter, R.id.cyneren_filter_title)

    fun setLoading(loading: Boolean) = setSpinnerVisible(loading)

    fun setSpinnerVisible(showSpinner: Boolean) {
        view?.findViewById<View>(R.id.cyneren_progress)?.visibility = if (showSpinner) View.VISIBLE else View.GONE
    }

    /** The rows were scrolled sideways: the grid no longer sits where the automatic scroll put it. */
    fun onHorizontalScroll() {
        autoScrolled = true
    }

    /** A schedule took focus (null when focus left the grid). */
    @Suppress("UNCHECKED_CAST")
    fun showSchedule(schedule: CyneRenSchedule<*>?) = onScheduleSelected(schedule as CyneRenSchedule<T>?)

    @Suppress("UNCHECKED_CAST")
    fun openSchedule(schedule: CyneRenSchedule<Playable>) = onScheduleClicked(schedule as CyneRenSchedule<T>)

    companion object {
        val TAG: String = CyneRenFragment::class.java.simpleName

        /** Focus is back on the grid: the focused schedule becomes the selected one. */
        @JvmStatic
        fun onGridFocusRestored(fragment: CyneRenFragment<*>) {
            val focused = fragment.programGrid()?.focusedView as? CyneRenItemView
            fragment.showSchedule(focused?.schedule)
        }

        /** "Jump to live": back to today and the current time. */
        @JvmStatic
        fun handleClick(fragment: CyneRenFragment<*>) = with(fragment) {
            selectedDayIndex = defaultDayIndex
            selectedDate = LocalDate.now(timeZone)
            autoScrolled = false
            val start = selectedDate.atStartOfDay(zoneId)
            tvGuideViewModel.fetchChannelsProgram(start, start.endOfDay(), selectedGenreId)
            state = State.Loading
        }
    }
}
