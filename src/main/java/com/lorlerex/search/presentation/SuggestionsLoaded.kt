package com.lorlerex.search.presentation

/**
 * State holding loaded suggestions; the list's element type is left open.
 */
class SuggestionsLoaded(val suggestions: List<*>) : SearchState()
