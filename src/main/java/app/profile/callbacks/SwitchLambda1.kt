/*
 * Handles several one-argument callbacks in a single function object: it toggles a playable's id
 * in a selection list, fills in accessibility semantics, and applies switch changes for
 * password-input and switch dialogs. The constructor fixes two values and a case number, and
 * invoke picks the matching branch, with unlisted cases falling to the switch-dialog branch. Each
 * branch casts obj, captured and extra to the types it expects, so a mismatched pairing throws
 * ClassCastException. Every branch returns Unit.
 */
package app.profile.callbacks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.appdialog.InputPasswordType
import com.lorlerex.common.ui.composables.appdialog.defaultToggleCheckedState
import com.lorlerex.common.ui.composables.appdialog.SwitchDialogType

/** One-argument lambda bodies merged into one class; [case] selects the body that [invoke] runs. */
@Suppress("UNCHECKED_CAST")
class SwitchLambda1(
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
    @JvmField val case: Int,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (case) {
            25 -> {
                // The string argument is only type-checked, and a non-String throws here; the
                // toggle itself uses the playable's id.
                obj as String
                val playable = extra as Playable
                val id = playable.id
                val selectedItems = captured as SnapshotStateList<String?>
                // Removes the id if present and adds it otherwise, so two calls with the same
                // playable restore the list.
                if (selectedItems.contains(id)) {
                    selectedItems.remove(playable.id)
                } else {
                    selectedItems.add(playable.id)
                }
                Unit
            }
            26 -> {
                val receiver = obj as SemanticsPropertyReceiver
                receiver.role = Role.Button
                // With captured "A" and extra "B" the description is "A, B"; a null value prints
                // as "null".
                receiver.contentDescription = "${captured as String?}, ${extra as String?}"
                Unit
            }
            27 -> {
                val receiver = obj as SemanticsPropertyReceiver
                receiver.contentDescription = "${(captured as Playable).name} ${extra as String?}"
                Unit
            }
            28 -> {
                val isChecked = obj as Boolean
                val inputType = captured as InputPasswordType
                inputType.dialogSwitch.defaultToggleCheckedState.value = isChecked
                // With 4 input values and a minimum of 1, checking shows 4 fields and unchecking
                // shows 1.
                val visibleFields = if (isChecked) inputType.inputValuesList.size else inputType.minimumVisibleTextFields
                (extra as MutableIntState).intValue = visibleFields
                // Runs after the checked state and field count are written, so the listener sees
                // the new values.
                inputType.onValueChanged.invoke()
                Unit
            }
            else -> {
                val isChecked = obj as Boolean
                val toggleState = extra as MutableState<Boolean>
                toggleState.value = isChecked
                val onSwitchValueChange = (captured as SwitchDialogType).onSwitchValueChange
                // Reads back the value just written, so the callback receives isChecked.
                val value = toggleState.value
                onSwitchValueChange.invoke(value)
                Unit
            }
        }
    }
}
