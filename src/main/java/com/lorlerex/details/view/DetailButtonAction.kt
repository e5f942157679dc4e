/*
 * Runs one of three detail-screen actions from a single callable chosen by caseIndex, casting its
 * three untyped slots back to the types each branch expects. Branch 0 starts playback with a PIN
 * read from a Compose state. Branch 1 routes a button press by the ordinal of its DetailButtonId
 * to play, purchase, trailer, download, favourite, more, reminder or rating handling on
 * DetailsFragment. The remaining branch copies a playable's ad slots onto the view model's
 * repository and then runs a continuation. Every slot is cast without a check, so callers must put
 * the objects in the positions each branch reads, or invoke throws ClassCastException.
 */
package com.lorlerex.details.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.AdsRepositoryImpl
import com.lorlerex.common.data.error.LockedError
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import dialog.AppDialog
import kotlinx.coroutines.launch

// caseIndex 0: parental pin confirmed, 1: detail button click, else: store the ad slots and continue
class DetailButtonAction(
    val first: Any?,
    val second: Any?,
    val caseIndex: Int,
    val third: Any?
) : () -> Unit {

    /**
     * The suppression covers the unchecked cast of third to a function type in the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any caseIndex other than 0 or 1, including a negative one, falls through to the ad-slot
        // branch, so a wrong index fails there with a cast error instead of being ignored.
        when (caseIndex) {
            0 -> (first as DetailsFragment).apply {
                // second must hold a String here, and a null or non-string value throws at this
                // cast.
                val pin = (second as MutableState<*>).value as String
                // Program items go through playItem with the full set of callbacks, while every
                // other item type is replayed through playCurrent with the PIN.
                if (playable.type == ItemType.PROGRAM) {
                    val additionalData = (third as ErrorItemUI).additionalData
                    // The parental flag is true only when additionalData is exactly the string
                    // "isFromParental"; a null or non-string value gives false through the safe
                    // cast.
                    playItem(
                        playable,
                        pin,
                        playRequested,
                        (additionalData as? String) == "isFromParental",
                        DetailsCallback(this, 0),
                        CarouselCallbacks(6)
                    )
                } else {
                    // closeDialog is passed as the success callback, and the error lambda narrows
                    // its argument to Throwable? before handing it to handleError.
                    playCurrent(pin, null, this::closeDialog) { handleError(it as Throwable?) }
                }
            }

            1 -> {
                // second is read as a DetailButtonId and third as a nullable DownloadState, which
                // only the download button consults.
                val detailsFragment = first as DetailsFragment
                val downloadState = third as DownloadState?

                // Buttons are matched by their DetailButtonId ordinal
                when ((second as DetailButtonId).ordinal) {
                    // The copy keeps programDuration unchanged, so playItem receives a new
                    // instance with the same content.
                    0 -> detailsFragment.apply {
                        val playable = uiState().playable.value as Playable
                        playItem(playable.copy(programDuration = playable.programDuration))
                    }

                    1 -> detailsFragment.apply {
                        if ((uiState().playable.value as Playable).isPPVAndNeedsToBeBought) {
                            startPurchase(uiState().productItems.first())
                        } else {
                            // playRequested is set first because its new value is passed on to
                            // playItem below.
                            playRequested = true
                            val playable = uiState().playable.value as Playable
                            playItem(playable.copy(programDuration = playable.programDuration), null, playRequested)
                        }
                    }

                    // The checks run in order: unrestricted playback wins, then the subscription
                    // checks apply, and anything else plays directly.
                    2 -> detailsFragment.apply {
                        when {
                            isPlaybackUnrestricted() -> playCurrent()
                            requiresSubscriptionCheck() -> {
                                val playable = uiState().playable.value as Playable
                                val playableCopy = playable.copy(programDuration = playable.programDuration)

                                when (playable.type) {
                                    ItemType.PROGRAM -> {
                                        // A program on an unsubscribed channel asks the view model
                                        // for products through that channel instead of playing.
                                        // When the channel is null, or its subscription is true or
                                        // unknown, the program plays.
                                        if (playable.channel != null && channelAndProperties?.properties?.isSubscribed == false) {
                                            val vm = viewModel
                                            val playableUi = uiState().playable.value as Playable
                                            // The !! holds because the comparison above is only
                                            // true when channelAndProperties and its properties
                                            // are present.
                                            val channel = channelAndProperties!!

                                            // The request runs in viewModelScope, so it is tied to
                                            // the view model rather than to the fragment.
                                            vm.viewModelScope.launch {
                                                vm.playChannelToGetProducts(playableUi, channel)
                                            }
                                        } else {
                                            playItem(playableCopy)
                                        }
                                    }

                                    // A series plays only when isSubscribed is exactly true; false
                                    // or null shows the subscription options.
                                    ItemType.SERIES -> {
                                        if (playable.isSubscribed == true) playCurrent() else showSubscriptionOptions(playable)
                                    }

                                    else -> {
                                        // A locked item reports LockedError before its
                                        // subscription is checked, so a locked but subscribed item
                                        // does not play.
                                        when {
                                            playable.isLocked -> handleError(LockedError())
                                            playable.isSubscribed == true -> playCurrent()
                                            else -> showSubscriptionOptions(playable)
                                        }
                                    }
                                }
                            }
                            else -> playCurrent()
                        }
                    }

                    3 -> detailsFragment.apply { playCurrent(trailerId = (uiState().playable.value as Playable).trailerId) }

                    // Download toggling: a download in progress is paused, a paused one is
                    // resumed, no state starts a new download, and any other state does nothing.
                    4 -> detailsFragment.apply {
                        when (downloadState) {
                            DownloadState.STATUS_DOWNLOADING -> {
                                // playable is captured before the launch so that the suspended
                                // call acts on the item shown at click time.
                                val current = playable
                                lifecycleScope.launch {
                                    pauseDownload(current)
                                }
                            }
                            DownloadState.STATUS_PAUSED -> {
                                val current = playable
                                lifecycleScope.launch {
                                    resumeDownload(current)
                                }
                            }
                            null -> startDownload(listOf(uiState().playable.value))
                            else -> {}
                        }
                    }

                    // favoriteAction runs in the view model's scope, and the code below flips
                    // isFavorite without waiting for that action to finish.
                    5 -> detailsFragment.apply {
                        val vm = viewModel
                        val playableUi = uiState().playable.value as Playable
                        vm.viewModelScope.launch {
                            vm.favoriteAction(playableUi)
                        }

                        val playable = uiState().playable.value as Playable

                        uiState().playable.value = playable.copy(isFavorite = !playable.isFavorite)
                        // A listener registered under the "changeLanguage" key receives
                        // checkForRibbonUpdate = true, so it must use that exact key.
                        setFragmentResult("changeLanguage", bundleOf("checkForRibbonUpdate" to true))
                    }

                    6 -> detailsFragment.apply {
                        handleMoreAction()
                    }

                    7 -> detailsFragment.apply {
                        // reminders_strings is read by position: entries 0 to 3 give the title,
                        // message, negative and positive labels, and entries 4 and 5 the two radio
                        // options, so the array needs at least six entries.
                        val reminders = resources.getStringArray(R.array.reminders_strings).toMutableList()
                        // The radio selection starts at the first option, and the same state goes
                        // to DetailsActionHandler so that the positive click sees the user's
                        // choice.
                        val initialSelection = mutableIntStateOf(0)

                        val playable = uiState().playable.value as Playable

                        // Only series items whose reminderFromFlow is false get the choice dialog.
                        // Other items go straight to the view model, and a null reminderFromFlow
                        // throws at the Boolean cast.
                        if (playable.seriesId != null) {
                            if (!(uiState().reminderFromFlow.value as Boolean)) {
                                GlobalState.dialogState.value = AppDialog(
                                    type = RadioDialogType(reminders.subList(4, 6), initialSelection),
                                    title = DialogTitle(reminders[0]),
                                    message = DialogText(reminders[1]),
                                    negativeButton = DialogButton(reminders[2]),
                                    positiveButton = DialogButton(reminders[3]),
                                    icon = DialogIcon(R.drawable.ic_info_circle),
                                    onPositiveClick = DetailsActionHandler(this, initialSelection, 1),
                                    onNegativeClick = this::closeDialog
                                )
                            } else {
                                viewModel.reminderAction(playable, childFragmentManager, reminders)
                            }
                        } else {
                            viewModel.reminderAction(playable, childFragmentManager, reminders)
                        }
                    }

                    // Ordinal 8 opens rating, and any higher ordinal matches no branch and does
                    // nothing.
                    8 -> detailsFragment.onRateClicked()
                }
            }

            else -> {
                // first must be a DetailsViewModel, second the Playable whose ad slots are stored,
                // and third the continuation run afterwards; a repository that is not an
                // AdsRepositoryImpl throws at the cast below.
                val adsRepository = (first as DetailsViewModel).videoRepository
                val adSlots = (second as Playable).adSlots
                (adsRepository as AdsRepositoryImpl).adSlots = adSlots
                (third as () -> Unit).invoke()
            }
        }
    }
}
