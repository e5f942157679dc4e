/*
 * Resume state for HomeRepositoryImpl.fetchCommonContent. When resumed, invokeSuspend saves the
 * outcome in result, sets the top bit of label and calls fetchCommonContent again, passing itself.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchCommonContentContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var result: Any? = null
    /**
     * ORing with Int.MIN_VALUE only adds the top bit, so a label of 2 becomes 0x80000002 and its
     * low bits still read 2.
     */
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.fetchCommonContent(this) }
}
