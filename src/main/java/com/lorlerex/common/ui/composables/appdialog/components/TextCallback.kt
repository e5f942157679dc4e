/*
 * Adapts a DetailsComposeLambda to an (Any) -> Any function: it casts the value to String, passes
 * it on and returns Unit.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import com.lorlerex.details.view.DetailsComposeLambda

class TextCallback(val callback: DetailsComposeLambda, int: Int) : (Any) -> Any {
    val int = int
    override operator fun invoke(value: Any): Any {
        // A non-String value throws ClassCastException in either branch.
        when (int) {
            0 -> {
                callback(value as String)
                return Unit
            }

            else -> {
                callback(value as String)
                return Unit
            }
        }
    }
}
