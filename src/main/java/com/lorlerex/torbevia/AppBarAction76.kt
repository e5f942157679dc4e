/*
 * Adapted reference that calls onSupportNavigateUp directly on the receiver cast to MainActivity,
 * discarding its Boolean result.
 */
package com.lorlerex.torbevia

import kotlin.jvm.internal.AdaptedFunctionReference

internal class AppBarAction76 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        (receiver as MainActivity).onSupportNavigateUp()
    }
}
