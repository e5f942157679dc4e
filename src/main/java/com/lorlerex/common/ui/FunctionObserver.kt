package com.lorlerex.common.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Helper class for use in converting a lambda into an Observer within LiveData observing
 */
class FunctionObserver<T>(private val callback: (T?) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = callback(value)

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Equality and hash follow the wrapped lambda, so two wrappers of the same callback compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            callback == other.getFunctionDelegate()
        else false
    }

    override fun hashCode() = callback.hashCode()
}
