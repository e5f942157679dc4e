/*
 * Action that ignores its bound receiver and sets the shared menu-visible flag in GlobalState to
 * true.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBarAction47 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        val menuVisibleState = GlobalState.menuVisibleState
        val value = menuVisibleState.value
        // Only a false flag is flipped, so repeated calls keep a visible menu visible instead of
        // toggling it off.
        if (!value) {
            menuVisibleState.value = !menuVisibleState.value
        }
    }
}
