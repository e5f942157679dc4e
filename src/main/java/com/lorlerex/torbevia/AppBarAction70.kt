/*
 * Action bound to a MainActivity that opens its profile editor when invoked, after casting the
 * receiver.
 */
package com.lorlerex.torbevia

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBarAction70 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        MainActivity.openProfileEditor(receiver as MainActivity)
    }
}
