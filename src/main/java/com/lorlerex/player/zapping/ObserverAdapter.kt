/*
 * Lets a function object act as a LiveData Observer. The kind value picks how the delegate is
 * cast: 0 or 1 means DispatchingFunction, any other value means DispatchingLambda. onChanged
 * forwards the value to the delegate. equals and hashCode defer to the delegate, so two adapters
 * around equal delegates count as the same observer.
 */
package com.lorlerex.player.zapping

import androidx.lifecycle.Observer
import app.dispatch2.DispatchingFunction
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.DispatchingLambda
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    private val delegate: Function1<*, *>,
    private val kind: Int
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = when (kind) {
            0, 1 -> delegate as DispatchingFunction
            else -> delegate as DispatchingLambda
        }

    /**
     * If the delegate does not match the type its kind implies, the cast throws ClassCastException
     * here.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1 -> (delegate as DispatchingFunction).invoke(value)
            else -> (delegate as DispatchingLambda).invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0, 1 -> {
                // Any observer that also implements FunctionAdapter can match, as long as its
                // function delegate equals this one.
                other is Observer<*> && other is FunctionAdapter &&
                (delegate as DispatchingFunction).equals(other.getFunctionDelegate())
            }
            else -> {
                other is Observer<*> && other is FunctionAdapter &&
                (delegate as DispatchingLambda).equals(other.getFunctionDelegate())
            }
        }
    }

    /**
     * This hash comes from the delegate, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0, 1 -> (delegate as DispatchingFunction).hashCode()
            else -> (delegate as DispatchingLambda).hashCode()
        }
    }
}
