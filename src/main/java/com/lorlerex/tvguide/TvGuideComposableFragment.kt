/*
 * Shows the TV guide as Compose content inside a fragment and starts playback of a programme
 * chosen in it. onCreate gets TvGuideViewModel through the injected factory and observes its
 * selectedPlayable with observer. onCreateView inflates the binding, and onViewCreated then fills
 * the view model's uiState with the genre name and day labels, may load today's programmes, and
 * sets the Compose content. playAsset takes a chosen Playable and hands it to the view model with
 * an error callback and a back-stack pop.
 */
package com.lorlerex.tvguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.AdLocationUI
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.api.repositoriesimpl.VideoController
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.startOfDay
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentTvGuideComposableBinding
import app.injection.MultiViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime
import app.prefs.PrefsHelper
import app.crash.GlobalState

/**
 * Hosts the Compose TV guide. It observes the guide state from onCreate and inflates its
 * binding in onCreateView.
 */
class TvGuideComposableFragment : BaseFragment(){

    /**
     * Assigned in onCreate; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvGuideViewModel: TvGuideViewModel

    /**
     * Must be injected before onCreate runs, because onCreate passes it to ViewModelProvider to
     * build the view model.
     */
    @Inject
    lateinit var factory: MultiViewModelFactory

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated reads it with !!.
     */
    var binding: FragmentTvGuideComposableBinding? = null
    /**
     * Set by playAsset, and only for a programme whose isCurrent() is true.
     */
    var selectedPlayable: Playable? = null

    override fun showsTitle() = false

    /**
     * Built when the fragment is constructed, so it already exists when onCreate registers it on
     * selectedPlayable.
     */
    val observer = TvGuideObserver(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvGuideViewModel = ViewModelProvider(this, factory).get(TvGuideViewModel::class.java)

        // The fragment itself, not its view lifecycle, is passed as the lifecycle argument.
        observeLiveData(tvGuideViewModel.selectedPlayable, this, observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        val binding = FragmentTvGuideComposableBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Clears binding again; onDestroyView normally runs first and has already set it to null.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // Marks the TV guide as the current ad location once its view exists.
        GlobalState.updateAdLocationFlow(AdLocationUI.TvGuide)

        // Safe to unwrap because onCreateView sets the binding.
        val binding = binding!!
        // The same localized "all" string is used below as the first genre name.
        tvGuideViewModel.fetchGenres(getString(R.string.gen_all))
        PrefsHelper.saveBoolean("isInMultiview", false)

        // uiState belongs to the view model, and the checks below stop it from being set up again
        // when the view is recreated.
        val uiState = tvGuideViewModel.uiState

        // The genre is set to "all" only on the first load, so a genre chosen earlier is kept.
        if (uiState.value.isFirstLoad.value) {
            uiState.value.selectedGenreName.value = getString(R.string.gen_all)
        }

        // Each index shifts this one Calendar away from the current date and then back again,
        // rather than making a copy.
        val today = Calendar.getInstance()
        // The list is filled only when empty, so a list left from an earlier view is reused and no
        // labels are added twice.
        if (uiState.value.daysList.isEmpty()) {
            // Day labels from 7 days back to 8 days ahead
            for (i in 0..15) {
                // Offset from today: i = 0 gives -7 and i = 15 gives +8, so 16 labels are made.
                val actualDayIndex = i - 7
                // Example: for i = 3 the date moves 4 days back, the label is formatted, and the
                // reverse add below moves it 4 days forward again.
                today.add(Calendar.DATE, actualDayIndex)
                // Every label except yesterday, today and tomorrow uses day/month, for example
                // "05/03".
                var dayString: String? = SimpleDateFormat("dd/MM", Locale.getDefault()).format(today.time)
                when (i) {
                    7 -> { // index 7 represents "today"
                        dayString = tvGuideViewModel.resourceProvider.getLocalizedString(R.string.gen_today)
                    }
                    8 -> { // index 8 represents "tomorrow"
                        dayString = tvGuideViewModel.resourceProvider.getLocalizedString(R.string.gen_tomorrow)
                    }
                    6 -> { // index 6 represents "yesterday"
                        dayString = tvGuideViewModel.resourceProvider.getLocalizedString(R.string.gen_yesterday)
                    }
                }
                // A label's position in daysList equals i, so index 7 is today.
                uiState.value.daysList.add(dayString!!)
                // Undoes the shift so the next index starts from the current date; without it the
                // offsets would add up.
                today.add(Calendar.DATE, -actualDayIndex)
            }
        }

        // Only when isHuaweiModel() reports true are programmes requested here, from the start to
        // the end of the current day.
        if (isHuaweiModel()) {
            tvGuideViewModel.loadPrograms(
                ZonedDateTime.now().startOfDay(),
                ZonedDateTime.now().endOfDay()
            )
        }

        // TvGuideContent is built from uiState and this fragment, and the result is invoked to
        // emit the content.
        binding.composeView.setContent {
            TvGuideContent(uiState, this@TvGuideComposableFragment)()
        }
    }

    /**
     * Acts only when playable.isCurrent() is true; for any other playable the method does nothing.
     * parentalPin is passed through unchanged and may be null.
     */
    fun playAsset(playable: Playable, parentalPin: String?) {
        // Wraps the fragment's closeDialog so the error callback can dismiss an open dialog before
        // handling the error.
        val closeDialog = {
            closeDialog()
        }

        // Handed to the view model as the navigation step; it pops the parent fragment manager's
        // back stack.
        val navigationAction = {
            parentFragmentManager.popBackStack()
        }
        if (playable.isCurrent()) {
            selectedPlayable = playable
            // A programme airing now plays its channel live.
            (tvGuideViewModel.videoRepository as VideoController).run { currentPlayable = playable; playType = PlayType.LIVE }
            // Errors go to the guide's error handler, which asks for the PIN of a locked channel.
            tvGuideViewModel.playAsset(playable, parentalPin, { closeDialog(); TvGuideCallback(this, 0).invoke(it) }, navigationAction)
        }
    }
}
