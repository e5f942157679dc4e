/*
 * One callable keeps a MutableState and a downstream callback in step, and type chooses how the
 * incoming value is cast, stored and forwarded. Most branches store the value and then forward it.
 * Types 5 to 8 and 11 forward first and update state afterwards. Type 1 forwards the stored string
 * instead of its argument. A value of the wrong type makes the cast throw.
 */
package antenna

import androidx.compose.runtime.MutableState
import app.crash.GlobalState
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.ui.composables.DownloadOption
import com.lorlerex.profile.presentation.EditProfileUiState
import com.lorlerex.search.presentation.TextChangeAction

class StateUpdateCallback(
    val callback: (Any?) -> Unit,
    val state: MutableState<Any?>,
    val type: Int,
) : (Any?) -> Unit {
    /**
     * Same fields in a swapped parameter order, for call sites that pass the state first.
     */
    constructor(state: MutableState<Any?>, callback: (Any?) -> Unit, type: Int) : this(callback, state, type)

    // One class serves several call sites, chosen by type
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                state.value = it as String
                callback.invoke(it)
            }

            // Type 1 ignores its argument, so state must already hold a String, which is then
            // forwarded.
            1 -> {
                callback.invoke(state.value as String)
            }

            2 -> {
                state.value = it as String
                callback.invoke(it)
            }

            3 -> {
                state.value = it as ProfileItemUI
                callback.invoke(it)
            }

            4 -> {
                state.value = it as ProfileItemUI
                callback.invoke(it)
            }

            5 -> {
                callback.invoke(TextChangeAction(it as String))
                state.value = false
            }

            6 -> {
                callback.invoke(TextChangeAction(it as String))
                state.value = false
            }

            // Also records in GlobalState whether DOWNLOAD was picked, then resets state to false.
            7 -> {
                callback.invoke(it as DownloadOption)
                GlobalState.downloadSelected = it == DownloadOption.DOWNLOAD
                state.value = false
            }

            8 -> {
                callback.invoke(it as Boolean)
                state.value = it
            }

            // Type 9 leaves state itself untouched. It requires state to hold an
            // EditProfileUiState and sets that object's selectedOption.
            9 -> {
                (state.value as EditProfileUiState).selectedOption.value = it as OptionItem
                callback.invoke(it)
            }

            10 -> {
                state.value = it as Boolean
                callback.invoke(state.value as Boolean)
            }

            11 -> {
                callback.invoke(it as Boolean)
                state.value = it
            }

            else -> {
                state.value = it as Boolean
                callback.invoke(it)
            }
        }
    }
}
