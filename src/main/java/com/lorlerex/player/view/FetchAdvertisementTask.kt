/*
 * Fetches an advertisement for a configuration string from the session-state video repository and
 * stores it in the UI state's advertisement holder.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.SessionState

internal class FetchAdvertisementTask(
    private val viewModel: PlayerViewModel,
    private val configuration: String
) {
    suspend operator fun invoke() {
        try {
            // The holder is captured before the fetch, so a failing fetch leaves its previous
            // value untouched.
            val setter = viewModel.uiState.value.advertisementWrapper
            val advertisement = (viewModel.videoRepository as SessionState).getAdvertisement(configuration)
            setter.value = advertisement
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
