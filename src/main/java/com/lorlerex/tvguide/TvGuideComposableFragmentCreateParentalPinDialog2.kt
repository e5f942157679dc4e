/*
 * Is a no-argument function bound to a receiver: its invoke casts that receiver to
 * TvGuideComposableFragment, calls closeDialog on it and returns Unit.
 */
package com.lorlerex.tvguide

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TvGuideComposableFragmentCreateParentalPinDialog2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        (this.receiver as TvGuideComposableFragment).closeDialog()
        return Unit
    }
}
