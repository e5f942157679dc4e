package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.SearchContentRequest

class SearchRepositoryImpl(
    private val cytaApi: CytaApi
) {

    /**
     * The return type comes from safeApiCall, so callers get its wrapped result, not the raw
     * CytaApi response.
     */
    suspend fun getSearchResults(
        searchContentRequest: SearchContentRequest
    ) = safeApiCall {
        cytaApi.getSearchResults(searchContentRequest)
    }

    suspend fun getSearchAutocompleteResult(
        query: String
    ) = safeApiCall {
        cytaApi.getSearchAutocompleteResult(query)
    }
}
