package com.lorlerex.api.repositoriesimpl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.GlobalState
import com.lorlerex.common.data.models.TableItemStyle
import com.lorlerex.common.data.models.ui.TableItemUI

/**
 * One of the account screens' tables: the header row first, then the rows loadPage gives for an item
 * offset (the rows and the server's total); keys are item offsets, paging forward only.
 */
class TablePagingSource(
    private val header: TableItemStyle,
    private val count: Int,
    private val loadPage: suspend (offset: Int, count: Int) -> Pair<List<TableItemUI>, Int>
) : PagingSource<Int, TableItemUI>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TableItemUI> = try {
        val offset = params.key ?: 0
        val (rows, total) = loadPage(offset, count)
        LoadResult.Page(
            if (offset == 0) listOf(TableItemUI(header)) + rows else rows,
            null,
            if (offset + count < total) offset + count else null
        )
    } catch (e: Exception) {
        GlobalState.postError(e)
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, TableItemUI>): Int? = null
}
