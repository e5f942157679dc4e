/*
 * Resume state for HomeRepositoryImpl.getAllChannels. Besides result and label it carries six
 * object slots and one Int slot. invokeSuspend records the outcome, sets the top bit of label and
 * calls getAllChannels again, handing over this object.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetAllChannelsContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var l5: Any? = null
    var i0: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.getAllChannels(this) }
}
