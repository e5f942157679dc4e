/*
 * Rebuilds reOrderedList from genresList with the genre named selectedGenreName moved to the
 * front; if none matches, the original order stays.
 */
package com.lorlerex.tvguide

fun TvGuideViewModel.selectGenreFirst() {
    with(uiState.value) {
        reOrderedList.clear()
        reOrderedList.addAll(genresList)
        val selectedGenre = reOrderedList.firstOrNull {
            it.name == selectedGenreName.value
        }
        if (selectedGenre != null) {
            reOrderedList.remove(selectedGenre)
            reOrderedList.add(0, selectedGenre)
        }
    }
}
