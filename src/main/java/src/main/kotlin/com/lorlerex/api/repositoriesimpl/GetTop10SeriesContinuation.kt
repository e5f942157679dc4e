/*
 * Resume state for HomeRepositoryImpl.getTop10Series. When resumed, invokeSuspend saves the
 * outcome in result, sets the top bit of label and calls getTop10Series again, passing itself.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetTop10SeriesContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.getTop10Series(this) }
}
