package state

/**
 * What the TV search screen restores when it comes back: the selected result filter and program
 * type, and the result rows it showed.
 */
data class SavedState(
    val resultsPosition: Int,
    val filtersPosition: Int,
    val cachedResults: List<Any?>
)
