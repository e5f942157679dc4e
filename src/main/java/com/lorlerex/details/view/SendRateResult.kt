package com.lorlerex.details.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Sends the user's rating of the shown item: -1 when no rating was chosen,
 * 1 for a positive and 0 for a negative one.
 */
class SendRateResult(private val fragment: DetailsFragment) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        val rate =
            when (b) {
                null -> -1
                true -> 1
                false -> 0
            }
        // Reads the playable at invoke time, so the rating goes to the item shown now.
        fragment.lifecycleScope.launch { fragment.viewModel.sendRate(fragment.uiState().playable.value, rate) }
    }
}
