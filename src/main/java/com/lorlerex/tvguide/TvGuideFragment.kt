/*
 * Shows the schedule-grid TV guide for Playable items and opens a programme when its schedule is
 * clicked. onCreate creates both view models and starts loading programmes in the Loading state.
 * onViewCreated requests genres and available days and observes programsLiveData for the view's
 * lifetime. A click navigates with the schedule's programme, or with a placeholder built from its
 * times and channel when it has none. A selection passes the programme to PlayableViewModel.
 */
package com.lorlerex.tvguide

import adapters.ChannelAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFlavor
import com.lorlerex.common.data.models.AdLocationUI
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.TvGuideItem
import com.lorlerex.common.extensions.addBackPressHandler
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.PlayableViewModel
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import logging.AppLogger
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.crash.GlobalState

class TvGuideFragment : CyneRenFragment<Playable>() {

    /**
     * Created with the default provider, without a factory; onScheduleSelected writes the selected
     * programme to it.
     */
    lateinit var viewModel: PlayableViewModel
    var tvGuideItem: TvGuideItem? = null

    val observer = TvGuideObserver(this, 0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back handler is added only when AppConfig.handlesBackPress is set; it pops the
        // navigation back stack.
        if (AppConfig.handlesBackPress) {
            addBackPressHandler(this) {
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(PlayableViewModel::class.java)

        // Uses the injected factory, unlike PlayableViewModel above.
        tvGuideViewModel = ViewModelProvider(this, factory).get(TvGuideViewModel::class.java)
        observeLiveData(tvGuideViewModel.selectedPlayable, this, observer)

        // Loading starts before any view exists; the result arrives through programsLiveData,
        // which onViewCreated observes.
        tvGuideViewModel.loadPrograms()
        state = State.Loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        tvGuideViewModel.fetchGenres(getString(R.string.gen_all))
        tvGuideViewModel.getAvailableDays()
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and a new one is added when the view is created again.
        tvGuideViewModel.programsLiveData.observe(
            viewLifecycleOwner,
            TvGuideObserver(this, 1)
        )
        GlobalState.updateAdLocationFlow(AdLocationUI.TvGuide)
    }

    override fun onScheduleClicked(schedule: CyneRenSchedule<Playable>) {
        var program = schedule.program
        // A schedule without a programme is opened only if it is clickable; otherwise the click is
        // logged and ignored.
        if (program == null && !schedule.isClickable) {
            AppLogger.log("com.lorlerex.tvguide.TvGuideFragment: Unable to open schedule: $program")
            return
        }
        if (program == null) {
            // The placeholder has id "-1" and the "no info" title, and its start and end come from
            // the schedule's epoch milliseconds in the device's time zone.
            program = Playable(
                id = "-1",
                name = getString(R.string.no_info),
                type = ItemType.PROGRAM,
                startTime = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(schedule.startsAtMillis), ZoneId.systemDefault()
                ),
                endTime = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(schedule.endsAtMillis), ZoneId.systemDefault()
                ),
                channel = (guideRecyclerView().adapter as? ChannelAdapter)?.channelIndex?.let {
                    // The channel stays null when the adapter is not a ChannelAdapter or its
                    // channelIndex is null.
                    channelResolver.resolve(
                        it
                    )
                },
            )
        }

        this.parentFragment
        val flavor: BaseFlavor = AppConfig.flavor
        // Navigates with the real or placeholder programme and the value 10.
        findNavController().navigate(
            CreateProfileNavDirections(
                program,
                10
            )
        )
    }

    override fun onScheduleSelected(schedule: CyneRenSchedule<Playable>?) {
        // A null schedule, or a schedule without a programme, leaves the selection unchanged.
        schedule?.program?.let { viewModel.setSelectedItem(it) }
    }

}
