/*
 * Serves as a function value for the TV guide fragment, dispatching on the type it was built with
 * and returning Unit in every case. The error branch shows a PIN dialog when the error classifies
 * as Locked and a programme is selected, passes other errors to handleError, and clears the
 * loading flow afterwards. The genre branch updates the view model's selection, refetches channels
 * and empties the programme paging data. Type 2 navigates with CreateProfileNavDirections, and
 * other types play the programme without a PIN.
 */
package com.lorlerex.tvguide

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData

import app.crash.GlobalState

import com.lorlerex.api.utils.clearLoadingFlow
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections

import cy.com.cyta.cytavisiongo.R

import dialog.AppDialog

/**
 * Callback whose action depends on type: 0 handles an error, 1 a genre click, 2 opens the programme's
 * details, and any other value plays the given playable. A null playable does nothing.
 */
class TvGuideCallback(
    private val fragment: TvGuideComposableFragment,
    private val type: Int
) :
    (Any?) -> Any {

    /**
     * p1 is cast in each branch without checks. Callers must pass an Int for the genre type, an
     * Exception for the error type, and a Playable or null otherwise; any other type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (type) {

            TYPE_SUBSCRIBE -> with(fragment) {
                val playable = p1 as Playable?
                if (playable != null)
                    findNavController().navigateWithAnimationTo(CreateProfileNavDirections(playable, 10))
            }

            TYPE_GENRE -> with(fragment) {
                // The genre sheet reports the picked genre's index in reOrderedList: its name is shown, its id chosen.
                val genre = tvGuideViewModel.uiState.value.reOrderedList[p1 as Int]
                tvGuideViewModel.uiState.value.selectedGenreName.value = genre.name.orEmpty()
                tvGuideViewModel.onGenreSelected(genre.name.orEmpty())
                tvGuideViewModel.uiState.value.onGenreClicked.invoke(genre.id.orEmpty())
                // genreId is read back from the state after onGenreClicked has been given the new
                // id, rather than taken from genre.id directly.
                tvGuideViewModel.fetchAllChannels(tvGuideViewModel.uiState.value.genreId.value)
                // Replacing programs with empty paging data drops the previous genre's programmes
                // before the new ones arrive.
                tvGuideViewModel.uiState.value.programs.value = PagingData.empty()
            }

            TYPE_ERROR ->
                with(fragment) {
                    val error = p1 as Exception
                    // Only ErrorItemUI errors are classified; any other Exception goes straight to
                    // handleError.
                    if (error is ErrorItemUI) {
                        if (tvGuideViewModel.errorRepository.classifyError(error) is ErrorTypeUI.Locked) {
                            // When no programme is selected, a Locked error is neither shown nor
                            // passed to handleError; only the loading flow is cleared.
                            val playable = selectedPlayable
                            if (playable != null) {
                                // Earlier error text is cleared here because the same dialogError
                                // state is bound to the new dialog's errorText.
                                tvGuideViewModel.uiState.value.dialogError.value = null

                                // pinState is shared by the input field and the OK action, so
                                // playAsset receives whatever text is in the field when OK is
                                // pressed.
                                val pinState = mutableStateOf("")
                                val dialogInput = DialogInputItem(pinState, getString(R.string.gen_parental_pin), true, 4)
                                // OK is enabled once the four digits are typed.
                                val pinComplete = mutableStateOf(false)
                                with(GlobalState.appDialogState) {
                                    // The dialog is published by assigning it to the shared
                                    // GlobalState.appDialogState rather than shown here.
                                    // errorRepository is cast to ErrorMessageMapper to build the
                                    // message, so any other implementation throws at this point.
                                    value = AppDialog(
                                        type = SingleInputDialogType(
                                            dialogInput,
                                            onValueChange = { pinComplete.value = pinState.value.length == 4 }
                                        ),
                                        title = DialogTitle(getString(R.string.gen_locked), textAlign = TextAlign.Center),
                                        message = DialogText((tvGuideViewModel.errorRepository as ErrorMessageMapper).toErrorMessage(error)),
                                        errorText = tvGuideViewModel.uiState.value.dialogError,
                                        positiveButton = DialogButton(getString(R.string.gen_ok), pinComplete),
                                        negativeButton = DialogButton(getString(R.string.gen_cancel)),
                                        icon = DialogIcon(R.drawable.ic_baseline_lock_24),
                                        isCancelable = true,
                                        // OK plays the programme with the typed PIN.
                                        onPositiveClick = { playAsset(playable, pinState.value) },
                                        onNegativeClick = fragment::closeDialog
                                    )
                                }
                            }
                        } else {
                            handleError(error)
                        }
                    } else {
                        handleError(error)
                    }
                    // Runs after every error path, including a Locked error that ends in the PIN
                    // dialog.
                    clearLoadingFlow()
                }

            else -> with(fragment) {
                val playable = p1 as Playable?
                if (playable != null)
                    // A null PIN is passed here, while the Locked dialog retries with the typed
                    // one.
                    playAsset(playable, null)
            }
        }
        // Every branch ends here, so callers always receive Unit whatever the type.
        return Unit
    }

    companion object {
        private const val TYPE_ERROR = 0
        private const val TYPE_GENRE = 1
        private const val TYPE_SUBSCRIBE = 2
    }
}
