/*
 * Carries the suspended state of MyAccountRepositoryImpl.deleteBookmarks. On resumption,
 * invokeSuspend saves the awaited outcome in result and calls deleteBookmarks again with this
 * object, which then continues from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteBookmarksContinuation(
    private val outer: MyAccountRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * These fields hold deleteBookmarks' locals across its suspension point.
     */
    var spilled0: Any? = null

    var spilled1: Any? = null

    var label = 0

    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks this call as a resumption of the suspended function.
        label = label or Integer.MIN_VALUE
        return outer.deleteBookmarks(null, null, this)
    }
}
