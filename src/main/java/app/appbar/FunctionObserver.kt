/*
 * A LiveData Observer that passes each value to a wrapped callback and, through FunctionAdapter,
 * takes its identity from that callback. Two instances wrapping an equal callback are equal and
 * hash alike, so code that compares observers with equals treats them as one. kind does not change
 * behaviour, since every branch does the same thing.
 */
package app.appbar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to the wrapped function and compares
 * equal to other observers wrapping the same function.
 */
class FunctionObserver(private val callback: (Any?) -> Any, private val kind: Int) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> {
            callback
        }

        1 -> {
            callback
        }

        else -> {
            callback
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                // Requires other to be both an Observer and a FunctionAdapter, then compares the
                // two using the callback's own equals.
                other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            }

            1 -> {
                other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            }

            else -> {
                other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            }
        }
    }

    override fun hashCode(): Int {
        when (kind) {
            0 -> {
                // Matches equals, because two observers that are equal have equal callbacks and so
                // the same hash.
                return callback.hashCode()
            }

            1 -> {
                return callback.hashCode()
            }

            else -> {
                return callback.hashCode()
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The callback's return value is discarded.
                callback.invoke(value)
            }

            1 -> {
                callback.invoke(value)
            }

            else -> {
                callback.invoke(value)
            }
        }
    }
}
