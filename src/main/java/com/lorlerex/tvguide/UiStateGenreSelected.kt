/*
 * Stores the id of the genre called name as text; no match stores "null".
 */
package com.lorlerex.tvguide

fun TvGuideViewModel.onGenreSelected(name: String) {
    with(uiState.value) {
        val selectedGenre = genresList.firstOrNull {
            it.name == name
        }
        genreId.value = selectedGenre?.id.toString()
    }
}
