/*
 * Serves as the change callback for one of three related text inputs and passes all three values
 * on after each edit. firstValueState must hold the edited input, and the other two states hold
 * the remaining inputs in their original order.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.runtime.MutableState

// Stores the edited text in the first state; the index decides at which position it is passed on
class TextChangeHandler(private val onChange:(String,String,String)->Unit,
                        private val firstValueState: MutableState<String>,
                        private val secondValueState: MutableState<String>,
                        private val thirdValueState: MutableState<String>,
                        private val index:Int):(String) -> Unit {
    override fun invoke(value: String) {
        // Index 0 keeps the order, 1 moves the edited value to the middle, and any other index
        // puts it last. For example, index 1 with "b" typed, second "a" and third "c" gives ("a",
        // "b", "c").
        when(index){
            0->{
                firstValueState.value=value
                onChange(firstValueState.value,secondValueState.value,thirdValueState.value)}
            1->{
                firstValueState.value=value
                onChange(secondValueState.value,firstValueState.value,thirdValueState.value)
            }
            else->{
                firstValueState.value=value
                onChange(secondValueState.value,
                    thirdValueState.value,
                    firstValueState.value)
            }
        }
    }
}
