/*
 * Handles two-argument callbacks in one function object chosen by case. Case 5 stores a visibility
 * flag and a playable into two states, and every other case hands the string second argument to a
 * captured handler before running a no-argument action. Casts on captured, extra and the arguments
 * throw if the pairing does not match these types.
 */
package app.profile.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import dialog.DialogState
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.setEnabledDimmed
import com.lorlerex.common.extensions.RecyclerViewUtils
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.kids.presentation.EditProfileAction
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.profile.presentation.ProfileUiState
import cy.com.cyta.cytavisiongo.R

/** Two-argument lambda bodies merged into one class; [case] selects the body that [invoke] runs. */
@Suppress("UNCHECKED_CAST")
class SwitchLambda2(
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
    @JvmField val case: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (case) {
            5 -> {
                val isShown = p0 as Boolean
                // The cast is nullable, so a null playable clears the stored value rather than
                // throwing.
                val playable = p1 as Playable?
                (captured as MutableState<Boolean>).value = isShown
                (extra as MutableState<Playable?>).value = playable
                Unit
            }
            else -> {
                // The first argument is unused in this branch, and p1 must be a non-null String.
                val pin = p1 as String
                (captured as (String) -> Unit).invoke(pin)
                (extra as () -> Unit).invoke()
                Unit
            }
        }
    }
}
