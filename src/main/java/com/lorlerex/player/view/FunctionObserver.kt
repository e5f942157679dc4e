/*
 * Adapts a PlayerEventHandler into a LiveData Observer that passes each changed value to it.
 * Equality and hash come from the wrapped handler.
 */
package com.lorlerex.player.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver /* constructor */(@JvmField val function: PlayerEventHandler) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter compares equal when its delegate equals this
        // handler, whatever its class.
        if (other is Observer<*> && other is FunctionAdapter) return function.equals(other.functionDelegate)

        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
