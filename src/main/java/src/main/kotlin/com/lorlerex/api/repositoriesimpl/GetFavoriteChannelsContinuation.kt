/*
 * Resume state for HomeRepositoryImpl.getFavoriteChannels. Besides result and label it holds five
 * object slots, a Boolean slot and an Int slot. invokeSuspend records the outcome, sets the top
 * bit of label and re-enters getFavoriteChannels with false as the first argument and itself as
 * the continuation.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetFavoriteChannelsContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var result: Any? = null
    var z0: Boolean = false
    var i0: Int = 0
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.getFavoriteChannels(false, this) }
}
