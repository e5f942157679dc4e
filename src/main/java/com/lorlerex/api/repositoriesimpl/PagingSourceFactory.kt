/*
 * Stores what is needed to build a paging data source and creates a fresh one on every invoke,
 * choosing the on-demand or search variant by kind. Both branches take the API client from the
 * stored repository and pass limit through unchanged.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.data.datasource.OnDemandPagingDataSource
import com.lorlerex.api.data.datasource.SearchPagingDataSource
import com.lorlerex.common.data.models.SearchItem

/**
 * kind picks what invoke builds: 0 an on-demand paging source, 1 a search paging source. (The
 * serial-descriptor builder R8 merged in here is kotlinx-serialization's own.)
 */
class PagingSourceFactory : () -> Any? {
    @JvmField
    val kind: Int
    @JvmField
    val source: Any?
    @JvmField
    val query: Any?
    @JvmField
    val limit: Int

    /**
     * Limit comes first here, unlike the field order, so positional calls must follow this
     * signature.
     */
    constructor(limit: Int, kind: Int, source: Any?, query: Any?) {
        this.kind = kind
        this.source = source
        this.query = query
        this.limit = limit
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Requires source to be an OnDemandRepositoryImpl and query a String, or the casts
            // throw ClassCastException.
            0 -> {
                OnDemandPagingDataSource(
                    (source as OnDemandRepositoryImpl).cytaApi,
                    limit,
                    query as String
                )
            }

            else -> {
                // Any kind other than 0 ends up here, so source must be a SearchRepositoryImpl and
                // query a SearchItem.
                val repo = source as SearchRepositoryImpl
                SearchPagingDataSource(
                    repo.cytaApi,
                    repo.recommendationsRepository,
                    limit,
                    repo.channelsRepo,
                    query as SearchItem
                )
            }

        }
    }
}
