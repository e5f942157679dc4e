/*
 * Resume handle for LiveRepositoryImpl.fetchAllChannels. invokeSuspend records the awaited outcome
 * and calls fetchAllChannels again with this object, so it carries on from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchAllChannelsContinuation(
    private val outer: LiveRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * There are no spilled fields, so only label and result persist across suspension.
     */
    var label = 0

    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks this call as a resumption of the suspended function.
        label = label or Integer.MIN_VALUE
        return outer.fetchAllChannels(this)
    }
}
