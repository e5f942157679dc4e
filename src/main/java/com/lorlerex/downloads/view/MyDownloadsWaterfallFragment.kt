/*
 * Hosts the downloads screen as an abstract fragment whose view is one Compose view. onViewCreated
 * gets the DownloadsViewModel from the injected factory, requests the paged downloads and sets the
 * content to invoke. invoke draws the header and passes this fragment's handlers to
 * DownloadsParentScreen. Taps come back to handleDownloadAction, onExpiredButtonClick and
 * deleteDownloads, which forward to the view model and, for a series, trim the selected item's
 * seasons in the shared ui state. Dialogs, the item to play and the search query go through
 * GlobalState, which this fragment also resets on back press and when its view is destroyed.
 */
package com.lorlerex.downloads.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.adapters.PlayableActionFunction
import app.adapters.WatchlistAdapter
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.addBackPressHandler
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.downloads.view.composables.DownloadsParentScreen
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.colorResource
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId
import cy.com.cyta.cytavisiongo.R
import com.torbevia.myaccount.databinding.ComposeViewBinding
import dialog.AppDialog
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class MyDownloadsWaterfallFragment : BaseFragment() {
    override fun isLoginCodePage(): Boolean = true

    /**
     * Must be injected before onViewCreated, which builds the view model from it.
     */
    @Inject
    lateinit var factory: MultiViewModelFactory
    /**
     * Set only in onViewCreated; calling getDownloadsViewModel before then throws, because the
     * lateinit is still unset.
     */
    private lateinit var downloadsViewModel: DownloadsViewModel
    /**
     * Non-null from onCreateView until onDestroyView; the binding!! in onViewCreated relies on
     * onCreateView having run first.
     */
    private var binding: ComposeViewBinding? = null
    /**
     * The downloads' paging adapter; a click on an item plays it (DownloadsCallback index 1).
     */
    val downloadsViewModelLazy = WatchlistAdapter(DownloadsCallback(this, 1))
    override fun shouldShowLogo(): Boolean = false
    /**
     * When editMenuItem is null, the safe call makes this a no-op.
     */
    fun showEditMenu(visible: Boolean) { editMenuItem?.isVisible = visible }

    /** Leaves the selection before a delete: edit mode off, no item selected, the edit menu hidden. */
    fun resetState() {
        // These writes change the Compose state inside the current DownloadsUiState; the StateFlow
        // keeps the same object, so the screen redraws through its reads of the inner states.
        getDownloadsViewModel().uiState.value.isInEditMode.value = false
        getDownloadsViewModel().uiState.value.selectedPlayable.value = null
        showEditMenu(false)
    }

    fun getDownloadsViewModel(): DownloadsViewModel {
        return downloadsViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = ComposeViewBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to this fragment returns the same view model when the view is recreated, so the
        // view model's init work runs once per fragment, not once per view.
        downloadsViewModel = ViewModelProvider(this, factory)[DownloadsViewModel::class.java]

        // Runs on every view creation, so coming back to this screen requests the paged downloads
        // again.
        getDownloadsViewModel().getDownloads()

        binding!!.composeView.setContent {
            invoke(this@MyDownloadsWaterfallFragment)
        }

    }

    /*
     *  Handles the download action for the item depending on its state:
     *  DownloadState.STATUS_DOWNLOADING pauses the download,
     *  DownloadState.STATUS_PAUSED resumes it,
     *  DownloadState.STATUS_DOWNLOADED plays it.
     */
    fun handleDownloadAction(
        item: Playable,
        downloadAction: DownloadState?
    ) {
        // A null state, or any state not listed above, falls to the empty branch, and the tap does
        // nothing.
        when (downloadAction) {
            DownloadState.STATUS_DOWNLOADING -> {
                getDownloadsViewModel().pauseDownload(item)
            }

            DownloadState.STATUS_PAUSED -> {
                getDownloadsViewModel().resumeDownload(item)
            }

            DownloadState.STATUS_DOWNLOADED -> {
                playVideo(item)
            }

            else -> {
            }
        }
    }

    /*
     * Function to handle the actions on the items that are in expired state.
     * The actions can be one of the following:
     * ExpiredDownloadButtonId.RENEW - will renew the download for the item.
     * ExpiredDownloadButtonId.DELETE - will delete the download from the storage.
     * ExpiredDownloadButtonId.WATCH - will navigate to the details page of the item.
     * ExpiredDownloadButtonId.PLAY - will play the downloaded item.
     */
    fun onExpiredButtonClick(
        buttonId: ExpiredDownloadButtonId,
        item: Playable?,
        deletesEpisode: Boolean
    ) {
        // A null item makes every branch a no-op. DELETE deletes at once, without
        // showDeleteConfirmDialog, and the caller's deletesEpisode decides whether the screen
        // navigates up afterwards.
        when (buttonId) {
            ExpiredDownloadButtonId.RENEW -> {
                item?.let {
                    getDownloadsViewModel().renewDownload(it)
                }
            }

            ExpiredDownloadButtonId.DELETE -> {
                item?.let {
                    deleteDownloads(listOf(it), deletesEpisode)
                }
            }

            ExpiredDownloadButtonId.WATCH -> {
                item?.let {
                    findNavController().navigateWithAnimationTo(PlayableNavDirections(item, 1))
                }

            }

            ExpiredDownloadButtonId.PLAY -> {
                item?.let {
                    playVideo(it)
                }
            }
        }
    }

    abstract fun onItemAction(playable: Playable, action: PlayableActionFunction)

    fun isRefreshEnabled(): Boolean {
        return false
    }

    open fun deleteDownloads(
        selectedItems: List<Playable>,
        deletesEpisode: Boolean
    ) {
        // The view model launches the delete and returns at once; the season trimming below
        // neither waits for the delete nor depends on whether it succeeds.
        getDownloadsViewModel().deleteDownloads(selectedItems)
        // Only a selected series has its episode tree updated; for a movie, or when nothing is
        // selected, the view model call is all that happens.
        if (getDownloadsViewModel().uiState.value.selectedPlayable.value?.type == ItemType.SERIES) {
            getDownloadsViewModel().uiState.value.selectedPlayable.value?.seasons?.let { seasons ->
                val selectedIds = selectedItems.map { it.id }
                // Example: with seasons A [e1, e2] and B [e3], deleting e3 keeps A with [e1, e2]
                // and drops B, because an empty or null episode list removes its season. Deleting
                // all three episodes leaves no season, and ifEmpty then stores null rather than an
                // empty list.
                val remainingSeasons = seasons.mapNotNull { season ->
                    val remainingEpisodes =
                        season.episodes?.filterNot { it.id in selectedIds }
                    if (!remainingEpisodes.isNullOrEmpty()) {
                        season.copy(episodes = remainingEpisodes)
                    } else null
                }

                val updatedPlayable =
                    getDownloadsViewModel().uiState.value.selectedPlayable.value?.copy(
                        seasons = remainingSeasons.ifEmpty { null }
                    )

                // Writing this Compose state redraws whatever reads the selected item, such as a
                // series' episode list.
                getDownloadsViewModel().uiState.value.selectedPlayable.value = updatedPlayable

                // Reached only when the selected series had a non-null seasons list, so a series
                // without seasons never navigates up here.
                if (deletesEpisode) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun getTitleText(): String? {
        // requireArguments throws when the fragment has no arguments; a missing "pageTitle" key
        // gives null.
        return requireArguments().getString("pageTitle")
    }

    open fun showDeleteConfirmDialog(
        playableListToDelete: List<Playable>,
        deletesEpisode: Boolean
    ) {
        // The list must not be empty because first() throws on an empty list. A selected
        // playable makes this true only when the list holds a single item.
        val isSingleMovie =
            (getDownloadsViewModel().uiState.value.selectedPlayable.value != null && playableListToDelete.size == 1) || playableListToDelete.first().type == ItemType.MOVIE

        val episodeCount = playableListToDelete.size
        // Example: with one item selected and a one-item list, the message names that item. With
        // no selection and three episodes whose first is not a MOVIE, it uses the plural quantity
        // string for 3, with 3 passed both as the quantity and as the format argument.
        val message = if (isSingleMovie) {
            getString(
                R.string.download_delete_confirm,
                "'" + playableListToDelete.first().name
            )
        } else {
            getString(
                R.string.download_delete_confirm,
                resources.getQuantityString(
                    R.plurals.gen_episodes_numbered,
                    episodeCount,
                    episodeCount
                )
            )
        }

        // Setting GlobalState.appDialogState publishes the dialog; the delete runs only from the
        // positive button, with the same list and flag, and cancel does nothing.
        GlobalState.appDialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(
                text = getString(R.string.gen_delete)
            ),
            icon = DialogIcon(R.drawable.ic_baseline_delete_24),
            message = DialogText(
                text = message,
            ),
            positiveButton = DialogButton(
                text = getString(R.string.gen_delete)
            ),
            negativeButton = DialogButton(
                text = getString(R.string.gen_cancel)
            ),
            onPositiveClick = { deleteDownloads(playableListToDelete, deletesEpisode) },
            onNegativeClick = {}
        )
    }

    fun playVideo(
        item: Playable
    ) {
        // The item is stored in shared GlobalState before playback starts; the view model reaches
        // the player only through the success callback, and a failure uses playVideo's default
        // no-op onError.
        GlobalState.playableItemLiveData.value = item
        getDownloadsViewModel().playVideo(item, { findNavController().navigate(PlayableNavDirections(item, 2)) })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With GlobalState.isOnChUplayER set, back press navigates up and then clears the flag;
        // otherwise it clears the search query and finishes the whole activity.
        addBackPressHandler(this) {
            if (GlobalState.isOnChUplayER) {
                findNavController().navigateUp()
                GlobalState.isOnChUplayER = false
            } else {
                GlobalState.searchQueryState.value = ""
                (requireActivity() as AppCompatActivity).finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (requireActivity().isFinishing) {
            getDownloadsViewModel().downloadsRepository
        }
    }

    override fun onDestroyView() {
        // Shared player-controls and search state are reset before the view goes away; binding is
        // dropped after super, so no view is held past destruction.
        GlobalState.playerControlsState.value = false
        GlobalState.searchQueryState.value = ""
        super.onDestroyView()
        binding = null
    }

    /**
     * Reading MutableState values in this body, such as isInEditMode and storageStatus, subscribes
     * the composition, so changing them redraws the header. The view model comes from this
     * fragment, while navigation and the title come from parent.
     */
    @Composable
    operator fun invoke(parent: MyDownloadsWaterfallFragment) {
                // The header shows storage use as used * 100 / (used + free) in Long integer
                // division: used 300 and free 700 give 30%, used 1 and free 2 give 33%, and both
                // zero give 0 instead of dividing by zero. Below the header, DownloadsParentScreen
                // deletes a single item without confirmation and maps an expired-button option to
                // ExpiredDownloadButtonId.entries[option], so an option outside that range throws.
                Column {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxSize()
                            .background(colorResource(R.color.colorPrimary))
                    ) {
                        Row(
                            modifier = Modifier.height(50.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The back arrow exists only in edit mode; its click turns the flag,
                            // which is true there, to false and then navigates up.
                            if (getDownloadsViewModel().uiState.value.isInEditMode.value) {
                                androidx.compose.material.IconButton(
                                    modifier = Modifier.padding(start = 16.dp),
                                    onClick = {
                                        getDownloadsViewModel().viewModelScope.launch {
                                            getDownloadsViewModel().uiState.value.isInEditMode.value =
                                                !getDownloadsViewModel().uiState.value.isInEditMode.value
                                            parent.findNavController().navigateUp()
                                        }
                                    }
                                ) {
                                    androidx.compose.material.Icon(
                                        imageVector = Icons.Filled.ArrowBack,
                                        tint = colorResource(R.color.textColorPrimary),
                                        contentDescription = "Back button"
                                    )
                                }
                            }
                        }

                        when {
                            // When getTitleText returns null, the title falls back to an empty
                            // string.
                            parent.showsTitle() -> {
                                Text(
                                    text = parent.getTitleText().orEmpty(),
                                    color = colorResource(R.color.textColorPrimary),
                                    fontSize = 24.sp,
                                    modifier = Modifier
                                        .padding(
                                            start = 16.dp,
                                            end = 16.dp,
                                            bottom = 16.dp
                                        ),
                                    fontFamily = mediumFontFamily
                                )
                            }
                        }
                        // The storage status: the share of the download storage in use.
                        getDownloadsViewModel().storageStatus.value?.let { (used, free) ->
                            Text(
                                text = "${getString(R.string.ma_pvr_space)}: ${if (used + free > 0) used * 100 / (used + free) else 0}%",
                                color = colorResource(R.color.textColorPrimary),
                                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp)
                            )
                        }
                    }
                    // The downloads list (or a series' episodes) under the header.
                    DownloadsParentScreen(
                        getDownloadsViewModel().uiState.collectAsState(),
                        ::handleDownloadAction,
                        { deleteDownloads(listOf(it), false) },
                        { playable, option -> onExpiredButtonClick(ExpiredDownloadButtonId.entries[option], playable, false) }
                    )
                }
    }

}
