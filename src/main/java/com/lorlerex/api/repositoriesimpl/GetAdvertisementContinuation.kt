/*
 * Resume handle for LiveRepositoryImpl.getAdvertisement. invokeSuspend keeps the awaited outcome
 * in result and calls getAdvertisement again with a null argument and this object, so it continues
 * from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetAdvertisementContinuation(
    private val outer: LiveRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * This is the single local that getAdvertisement keeps across its suspension.
     */
    var spilled0: Any? = null

    var label = 0

    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks this call as a resumption of the suspended function.
        label = label or Integer.MIN_VALUE
        return outer.getAdvertisement(null, this)
    }
}
