/*
 * Resume handle for LogoutRepositoryImpl.logout. invokeSuspend stores the outcome and calls logout
 * again with this object, so it continues from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LogoutContinuation(
    private val outer: LogoutRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0

    var result: Result<Any?> = Result.success(null)

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks this call as a resumption of the suspended function.
        label = label or Integer.MIN_VALUE
        // The cast exposes logout's continuation parameter so that this object can be passed in.
        // false fills its Boolean parameter.
        return (outer::logout as (Boolean, Continuation<Any?>) -> Any?)(false, this)
    }
}
