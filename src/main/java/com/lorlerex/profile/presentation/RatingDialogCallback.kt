/*
 * Handles two dialog events chosen by mode. Mode 0 commits the fragment's current rating name and
 * id to its selected profile and navigates up. Any other mode stores an Int as the fragment's
 * selectedIndex.
 */
package com.lorlerex.profile.presentation

import androidx.navigation.fragment.findNavController
import app.crash.GlobalState

class RatingDialogCallback(
    private val fragment: RatingFragment,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // The cast throws if the value is not a Boolean, and select ignores the flag
                // itself.
                select(value as Boolean)
                return Unit
            }

            else -> {
                selectIndex(index = value as Int)
                return Unit
            }
        }
    }

    /**
     * Commits the chosen rating to the selected profile before navigating up, so the previous screen reads
     * the new value.
     */
    private fun select(x: Boolean) {
        fragment.viewState.selectedProfile.value = fragment.viewState.selectedProfile.value.copy(
            ratingName = fragment.viewState.currentRatingName.value,
            ratingId = fragment.viewState.currentRatingId.intValue.toString()
        )
        GlobalState.subtitlesEnabledState.value = false
        fragment.findNavController().navigateUp()
    }

    private fun selectIndex(index: Int) {
        fragment.selectedIndex = index
    }
}
