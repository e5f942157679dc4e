/*
 * Bound action that casts its receiver to MainActivity and opens the drawer; a non-MainActivity
 * receiver throws ClassCastException.
 */
package com.lorlerex.torbevia

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBarAction82 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        MainActivity.openDrawer(receiver as MainActivity)
    }
}
