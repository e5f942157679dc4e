/*
 * Watches a LazyListState and drives paging through LoadMoreCollector. DeferredAction over the
 * list state is read through snapshotFlow, so it emits again whenever the state it reads changes.
 * Those values pass through TransformingFlow and drop consecutive repeats. The collector then gets
 * the other content, the threshold, the fetch callback and the shared isFetching flag.
 * invokeSuspend stays suspended for as long as the flow keeps emitting, so its coroutine must be
 * cancelled to stop it.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.dispatch.DeferredAction
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.data.utils.TransformingFlow

class ErtFetchDataProcedureLambda(private val lazyListState: LazyListState, private val otherContent: List<HeaderItem>, private val fetchThreshold: Int, private val fetchMoreData: () -> Unit, private val isFetching: MutableState<Boolean>) {

    suspend fun invokeSuspend(){
        lazyListState.run {
            distinctValues(
                TransformingFlow(
                    snapshotFlow(
                        DeferredAction(
                            this,
                            14
                        )
                    ), 4
                )
            ).collect(LoadMoreCollector(otherContent,fetchThreshold,fetchMoreData,isFetching))
        }
    }
}

/** The flow without repeated equal values (each list position is handled once). */
private fun <T> distinctValues(flow: kotlinx.coroutines.flow.Flow<T>) = flow.distinctUntilChanged()
