/*
 * A focus-change listener that writes focusedColor or unfocusedColor into colorState. Its argument
 * must be a non-null FocusState, or the cast fails.
 */
package antenna

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color

class FocusColorCallback(
    val focusedColor: Color,
    val unfocusedColor: Color,
    val colorState: MutableState<Color>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val focused = value as FocusState
        colorState.value = if (focused.isFocused) {
            focusedColor
        } else {
            unfocusedColor
        }
    }
}
