/*
 * Function reference that forwards a call without arguments to onRefresh on its receiver, which
 * must be a PromotionBaseFragment or the cast throws.
 */
package com.lorlerex.common.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callback handler for refresh
 */

internal class PromotionRefreshHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity,
    receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Unit = (receiver as PromotionBaseFragment).onRefresh()
}
