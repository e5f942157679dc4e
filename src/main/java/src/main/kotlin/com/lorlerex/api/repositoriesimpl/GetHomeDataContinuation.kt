/*
 * Resume state for HomeRepositoryImpl.getHomeData, with two object slots. invokeSuspend stores the
 * outcome, sets the sign bit of label and re-enters getHomeData with null as the first argument
 * and itself as the continuation.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetHomeDataContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.getHomeData(null, this) }
}
