/*
 * Holds mutable search parameters: query text, two optional filters, a start page and a
 * default-results flag.
 */
package com.lorlerex.common.data.models

data class SearchItem(
    var query: String = "",
    var filterItem: FilterItem? = null,
    var programType: FilterItem? = null,
    var startPage: Int = 0,
    var getDefaultResults: Boolean = false
)
