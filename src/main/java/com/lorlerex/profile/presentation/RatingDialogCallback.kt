package com.lorlerex.profile.presentation

import androidx.navigation.fragment.findNavController
import app.crash.GlobalState

/**
 * Mode 0 expects a Boolean and any other mode an Int. An argument of another type throws
 * ClassCastException.
 */
class RatingDialogCallback(
    private val fragment: RatingFragment,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(x: Any?): Any {
        when (mode) {
            0 -> {
                select(x as Boolean)
                return Unit
            }

            else -> {
                select2(b = x as Int)
                return Unit
            }
        }
    }

    /**
     * Commits the chosen rating to profileState before navigating up, so the previous screen reads
     * the new value.
     */
    private fun select(x: Boolean) {
        fragment.viewState.profileState.value = fragment.viewState.profileState.value.copy(
            ratingName = fragment.viewState.ratingName.value,
            ratingId = fragment.viewState.ratingId.value.toString()
        )
        GlobalState.subtitlesEnabledState.value = false
        fragment.findNavController().navigateUp()
    }

    private fun select2(b: Int) {
        fragment.selectedIndex = b
    }
}
