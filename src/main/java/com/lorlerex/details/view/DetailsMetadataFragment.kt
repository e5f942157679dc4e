/*
 * Shows the details screen for a Playable passed in the fragment arguments: a metadata child
 * fragment on top, a rows holder below and a flow of play, trailer, favorites and more buttons.
 * onCreate reads the playable, observes the DetailsViewModel view state and requests
 * recommendations before any view exists. onCreateView inflates the binding, places both child
 * fragments and wires the buttons, and onViewCreated installs focus listeners and sets the initial
 * button state. Row selection then drives the screen: a season rebuilds the rows with its
 * episodes, an episode starts playback, and an episode of a series updates the buttons. The
 * binding only exists between onCreateView and onDestroyView, so every `detailsBinding!!` depends
 * on that order.
 */
package com.lorlerex.details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.compat.ModeHandler
import app.crash.GlobalState
import ui.fadeView
import app.injection.MultiViewModelFactory
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.BaseRowsFragment
import com.lorlerex.common.ui.TvMetadataFragment
import com.lorlerex.common.utils.BrowseConstraintLayout
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.DetailsMetadataFragmentBinding
import javax.inject.Inject

class DetailsMetadataFragment : BaseRowsFragment() {
    /**
     * Receives the viewState updates registered in onCreate.
     */
    private val observer = DetailsObserver(this, 1)
    /**
     * Created once per fragment instance and placed into flHomeMetadata on each onCreateView;
     * internal so the description popup can read its view.
     */
    internal val metadataFragment = TvMetadataFragment().apply {
        arguments = bundleOf("mode" to 0)
    }
    /**
     * Flow buttons faded out by updateButtonFocus(hasFocus = true) and restored then cleared by
     * the next call with false, so the two calls are meant to alternate.
     */
    private val hiddenViews = mutableListOf<View>()
    override fun shouldDisableFocus() = true
    /**
     * Id of the playable's target episode, or null when it has none; it labels the play button and
     * picks the selected card in a season row.
     */
    private var currentAssetId: String? = null

    /** The button focus left going down to the rows; going up from a card returns to it. */
    @JvmField
    var lastFocusedView: View? = null

    @Inject
    lateinit var factory: MultiViewModelFactory
    /**
     * Set in onCreate, so factory must already be injected by then or the lateinit access throws.
     */
    lateinit var detailsViewModel: DetailsViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the button updates read it with `!!`
     * and throw outside that window.
     */
    var detailsBinding: DetailsMetadataFragmentBinding? = null

    lateinit var playable: Playable

    private var fragmentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing "playable" entry both fail with the same
        // IllegalStateException.
        val arg = arguments ?: error("You must provide a playable")
        playable = arg.getParcelable("playable") ?: error("You must provide a playable")
        currentAssetId = playable.targetEpisode?.id
        detailsViewModel = ViewModelProvider(this, factory)[DetailsViewModel::class.java]
        detailsViewModel.apply {
            observeLiveData(viewState, this@DetailsMetadataFragment, observer)
        }
        // Runs before the view exists; results arrive later through viewState and the observer.
        loadRecommendations(playable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        detailsBinding = DetailsMetadataFragmentBinding.inflate(inflater, container, false)

        // Both containers get their child fragment again each time the view is recreated;
        // rowsHolder comes from BaseRowsFragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.flHomeMetadata, metadataFragment)
            .replace(R.id.flHomeRows, rowsHolder)
            .commit()
        val viewBinding = detailsBinding!!

        with(viewBinding) {
            btnPlay.setOnClickListener(MetadataClickListener(this@DetailsMetadataFragment, 1))
            btnTrailer.setOnClickListener(MetadataClickListener(this@DetailsMetadataFragment, 2))
            btnFavorites.setOnClickListener(MetadataClickListener(this@DetailsMetadataFragment, 0))
            // Unlike the other buttons, the more button's listener also receives the binding.
            btnMore.setOnClickListener(
                InitListenersClickListener(this@DetailsMetadataFragment, this)
            )
        }
        return detailsBinding!!.root
    }

    override fun onDestroyView() {
        fragmentView = null
        super.onDestroyView()
        // Cleared after super.onDestroyView, so any button update after this point throws on
        // `detailsBinding!!`.
        detailsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super so a missing binding fails here, before the focus listeners are
        // installed.
        val viewBinding = detailsBinding!!
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(true)
        (this.view as BrowseConstraintLayout).setOnChildFocusListener(ModeHandler(25))
        (this.view as BrowseConstraintLayout).setOnFocusSearchListener(FocusSearchListener(this))

        // Needs both playable from onCreate and the binding from onCreateView.
        bindMetadataButtons(viewBinding)
    }

    override fun onRowItemSelected(position: Int, item: Any?) {
        if (item is Playable) {
            with(this@DetailsMetadataFragment.viewModel) {
                selectedMutable.apply {
                    // Only writes when the value is not already null, which avoids notifying
                    // observers with a repeated null.
                    if (value != null) {
                        value = null
                    }
                }
            }

            val par = item as? Playable
            // Buttons follow the selected card only for an episode inside a series; for a movie
            // they keep the state set in bindMetadataButtons.
            if (playable.type == ItemType.SERIES && par?.type == ItemType.EPISODE) {
                updatePlayButton(par)
                updateFavoritesButton(par)
                // Uses the inherited viewModel, not detailsViewModel.
                viewModel.setSelectedItem(par)
            }
        }
    }

    override fun onRowViewSelected(rowViewHolder: RowPresenter.ViewHolder?, item: Any?) {
        val playable = item as? Playable ?: return

        when (playable.type) {
            ItemType.SEASON -> {
                // All rows are dropped and replaced by a single episodes row; a season with null
                // episodes gives an empty row.
                rowsHolder.rowsAdapter.clear()
                val episodes = playable.episodes ?: listOf()
                val rowItems =
                    RowItems(
                        rowType = RowType.REGULAR,
                        items = episodes,
                        rowStyle = RowStyle.LANDSCAPE_CARD,
                    )
                addRow(rowItems)
                selectCurrentAssetPosition(rowItems)
            }

            ItemType.EPISODE -> {
                // Playback runs in lifecycleScope; the first callback turns a failure into
                // MetadataErrorHandler, the second runs DetailsNavigationAction.
                lifecycleScope.launch { detailsViewModel.playVod(
                    null, playable, "",
                    { MetadataErrorHandler(this@DetailsMetadataFragment, 1)(it as Exception) },
                    { DetailsNavigationAction(this@DetailsMetadataFragment, 1).invoke() },
                ) }
            }

            else -> {
                // Recommendations are reloaded for the selected item but keep the recommendations
                // and title of the screen's own playable.
                @Suppress("KotlinConstantConditions")
                loadRecommendations(
                    playable.copy(
                        recommendations = this.playable.recommendations,
                        recommendationsTitle = this.playable.recommendationsTitle,
                    )
                )
            }
        }
    }

    private fun bindMetadataButtons(viewBinding: DetailsMetadataFragmentBinding) {
        viewBinding.btnMore.visibility = View.VISIBLE
        // Trailer shows only for a non-empty trailerUrl; the more button is always shown.
        with(viewBinding) { btnTrailer.isVisible = !playable?.trailerUrl.isNullOrEmpty() }
        updateFavoritesButton(playable)
        updatePlayButton(playable)
    }

    private fun updateFavoritesButton(playable: Playable?) {
        val viewBinding = detailsBinding!!

        // Example: credentials present and a SERIES item hides the button; an episode or a null
        // playable shows it.
        val isUserLoggedIn =
            GlobalState.profileCredentialsPresent &&
                playable?.type != ItemType.SERIES

        viewBinding.btnFavorites.isVisible = isUserLoggedIn

        // Only true gives the remove text; false and null both give the add text.
        when (playable?.isFavorite) {
            true -> viewBinding.btnFavorites.text =
                getString(R.string.gen_remove_from_favorites)

            else -> viewBinding.btnFavorites.text = getString(R.string.gen_add_to_favorites)
        }
    }

    private fun updatePlayButton(playable: Playable?) {
        val viewBinding = detailsBinding!!

        // A null isSubscribed hides play just as false does.
        viewBinding.btnPlay.isVisible = playable?.isSubscribed == true

        val seNumText = playable?.getSeasonEpisodeNumberText(requireContext())
        // The episode to resume shows the bookmarks text; any other item shows play.
        var text = if (playable?.id == currentAssetId) {
            getString(R.string.gen_bookmarks)
        } else {
            getString(R.string.gen_play)
        }

        // Example: resuming item with season and episode text gives "<bookmarks text>
        // <season-episode text>"; without it the label is the bare word.
        if (seNumText != null) {
            text = "$text $seNumText"
        }

        viewBinding.btnPlay.text = text
    }

    /**
     * Position 0 is the only row after a season rebuild; indexOfFirst yields -1 when the current
     * asset is not in the list.
     */
    private fun selectCurrentAssetPosition(items: RowItems) {
        val position = items.items.indexOfFirst { it.id == currentAssetId }
        val selectItemViewHolderTask = ListRowPresenter.SelectItemViewHolderTask(position)
        rowsHolder.setSelectedPosition(0, false, selectItemViewHolderTask)
    }

    /**
     * seasonTitle is the more-from-season string for PROGRAM items and the plain season string for
     * every other type.
     */
    private fun loadRecommendations(playable: Playable) {
        detailsViewModel.getRecommendations(
            playable,
            playable.type,
            playable.channel,
            headerTitle = getString(R.string.gen_program_similar_recommendations),
            seasonTitle =
                if (playable.type == ItemType.PROGRAM) {
                    getString(R.string.gen_more_from_season)
                } else {
                    getString(R.string.gen_season)
                },
        )
    }

    companion object {
        // With focus, the visible flow buttons are faded out and remembered; without it they are restored.
        @JvmStatic fun DetailsMetadataFragment.updateButtonFocus(
            target: View?,
            hasFocus: Boolean,
        ) {
            val viewBinding = detailsBinding!!
            val flow = viewBinding.flowButtons

            // fadeView(false) fades out, so while focused the target view and the rows are hidden.
            target.fadeView(!hasFocus)
            viewBinding.flHomeRows.fadeView(!hasFocus)

            if (hasFocus) {
                // Only visible buttons are remembered, so a button already hidden, such as a
                // trailer without a URL, stays hidden on restore.
                val ids = flow.referencedIds
                for (id in ids) {
                    val view = viewBinding.root.getViewById(id)
                    if (view?.isVisible == true) {
                        hiddenViews.add(view)
                        view.fadeView(false)
                    }
                }
                // The flow background is removed while focused and restored to
                // detailsFlowButtonsColor afterwards.
                flow.background = null
            } else {
                for (view in hiddenViews) {
                    view.fadeView(true)
                }
                // Cleared so the next unfocus call does not fade in these views again.
                hiddenViews.clear()
                val bgColor = R.color.detailsFlowButtonsColor
                flow.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        bgColor,
                    )
                )
            }
        }
    }
}
