/*
 * Fetches channels grouped by genre for the given headers and reports the loaded items or the
 * error as state.
 */
package com.lorlerex.live.view

suspend fun LiveViewModel.fetchChannels(listOfHeaders: List<String>) {
    try {
        val data = fetchChannelsGroupedUseCase.repository.fetchChannelsGroupedByGenre(listOfHeaders)
        setState(ItemsLoadedAction(data))
     } catch (e: Exception) {
        e.printStackTrace()
        setState(LiveErrorState(e))
    }
}
