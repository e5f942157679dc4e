/*
 * Fetches genres for the given all-label text and copies them into both genresList and
 * reOrderedList, so reOrderedList starts in fetch order until selectGenreFirst reorders it.
 */
package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TvGuideViewModel.fetchGenres(
    allWording: String
)
{
    viewModelScope.launch {
        try {
            with(uiState.value) {
                // If the fetch throws, genresList stays cleared while reOrderedList keeps its
                // previous contents.
                genresList.clear()
                genresList.addAll(
                    fetchGenresUseCase.fetchGenres(
                        allWording
                    )
                )
                reOrderedList.clear()
                reOrderedList.addAll(
                    genresList
                )
                // Sent only after both lists are filled; on failure listeners get
                // CyneRenError instead.
                sendAction(
                    GenresLoaded(
                        genresList
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sendAction(CyneRenError(e))
        }
    }
}
