/*
 * LiveData Observer that forwards each value to a wrapped function; kind changes nothing, since
 * every branch is identical.
 */
package com.lorlerex.details.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Any?, private val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0, 1 -> function
        else -> function
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Equality and hashCode follow the wrapped function, so another observer around the same
     * function matches this one, for example in removeObserver.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0, 1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
