/*
 * Resume state for HomeRepositoryImpl.fetchContentForKidProfiles. On resumption it keeps the
 * outcome in result, sets the sign bit of label and calls fetchContentForKidProfiles again with
 * itself as the continuation.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContentForKidProfilesContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.fetchContentForKidProfiles(this) }
}
