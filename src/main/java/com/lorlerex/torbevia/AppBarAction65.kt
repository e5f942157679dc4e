/*
 * Navigates up from the bound MainActivity, then sets the shared cast-active flag in GlobalState
 * to false.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBarAction65 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        val topAppBarActions = receiver as MainActivity
        MainActivity.navigateUp(topAppBarActions)
        val castActiveState = GlobalState.castActiveState
        // The flag is cleared after navigating up, on every invocation, whatever its previous
        // value.
        castActiveState.value = false
    }
}
