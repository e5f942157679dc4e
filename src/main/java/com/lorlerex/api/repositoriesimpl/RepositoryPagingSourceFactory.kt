package com.lorlerex.api.repositoriesimpl

import androidx.paging.PagingSource
import com.lorlerex.api.data.datasource.MyListPagingDataSource
import com.lorlerex.common.data.models.Playable

/** The account's paging sources; kind 3: the profile's my list, vodWaterfallLimit items a page. */
class RepositoryPagingSourceFactory(
    private val repository: MyAccountRepositoryImpl,
    private val kind: Int
) : () -> PagingSource<Int, Playable> {
    override fun invoke(): PagingSource<Int, Playable> = when (kind) {
        else -> MyListPagingDataSource(repository.cytaApi, repository.vodWaterfallLimit)
    }
}
