/*
 * Resume state for HomeRepositoryImpl.getCarouselData. When resumed, invokeSuspend saves the
 * outcome in result, sets the top bit of label and calls getCarouselData again, passing itself.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetCarouselDataContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.getCarouselData(this) }
}
