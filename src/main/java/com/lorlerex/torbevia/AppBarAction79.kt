/*
 * Invoking this adapted reference casts the bound receiver to MainActivity and passes it to
 * MainActivity.navigateUp.
 */
package com.lorlerex.torbevia

import kotlin.jvm.internal.AdaptedFunctionReference

internal class AppBarAction79 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        MainActivity.navigateUp(receiver as MainActivity)
    }
}
