/*
 * Acts as a one-argument callback that writes into a shared MutableState, with the integer kind
 * choosing how the argument is read. Most kinds cast the argument to Dp, Boolean or String and
 * store it. Other kinds treat the state as a holder: a content description for semantics, a layout
 * size, an EditProfileUiState, or a flag toggled without using the argument. If the argument or
 * the stored value has a type the kind doesn't expect, the cast throws ClassCastException. Passing
 * null throws too, except where the argument is ignored.
 */
package ui.composables.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.EditProfileUiState
import app.prefs.PrefsHelper
import app.crash.GlobalState

//region StateSetter
class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Dp is a value class, so a null argument fails this cast instead of storing null.
            0 -> state.value = p1 as Dp
            1 -> state.value = p1 as Boolean
            2 -> state.value = p1 as Boolean
            3 -> state.value = p1 as Boolean
            4 -> state.value = p1 as Boolean
            5 -> state.value = p1 as Boolean
            6 -> state.value = p1 as Boolean
            7 -> state.value = p1 as Boolean
            8 -> {
                // The argument here is the semantics receiver, and the state supplies the
                // description. A null state only hides the node, while a non-null string also sets
                // a polite live region and uses that string as the description.
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.hideFromAccessibility()
                (state.value as String?)?.let {
                    semantics.liveRegion = LiveRegionMode.Polite
                    semantics.contentDescription = it
                }
            }
            9 -> state.value = p1 as Boolean
            10 -> state.value = p1 as Boolean
            11 -> state.value = p1 as Boolean
            12 -> {
                val coordinates = p1 as LayoutCoordinates
                // The stored value is a new IntSize holding the measured width and height in
                // pixels.
                state.value = IntSize(coordinates.size.width, coordinates.size.height)
            }
            13 -> state.value = p1 as Boolean
            14 -> state.value = p1 as Boolean
            15 -> state.value = p1 as Boolean
            16 -> state.value = p1 as Boolean
            17 -> state.value = p1 as String
            18 -> state.value = p1 as Dp
            19 -> state.value = p1 as Dp
            // The state holds an EditProfileUiState, and only its switchValue is written.
            20 -> (state.value as EditProfileUiState).switchValue.value = p1 as Boolean
            21 -> run {
                val defaultChecked = p1 as Boolean
                val s = state.value as EditProfileUiState
                s.defaultProfileSwitchValue.value = defaultChecked
                // Checking stores the selected profile's id as the default.
                if (defaultChecked) PrefsHelper.saveString("defaultProfileId", (s.selectedProfile.value as ProfileItemUI).id)
                else {
                    val current = PrefsHelper.getStringPref("defaultProfileId", null)
                    // Unchecking clears the saved default only if it matches the selected profile:
                    // with "a" stored and "b" selected, unchecking leaves "a" in place.
                    if (current == (s.selectedProfile.value as ProfileItemUI).id) PrefsHelper.saveString("defaultProfileId", null)
                }
            }
            22 -> state.value = p1 as Boolean
            23 -> state.value = p1 as String
            // Kinds 24 and 25 ignore the argument entirely and just invert the stored Boolean.
            24 -> state.value = !(state.value as Boolean)
            25 -> state.value = !(state.value as Boolean)
            26 -> state.value = p1 as Boolean
            27 -> run {
                p1 as Boolean
                // While GlobalState.busyState is true the call does nothing. p1 must still be a
                // Boolean, but its value is unused.
                if (!(GlobalState.busyState.value as Boolean)) state.value = !(state as MutableState<Boolean>).value
            }
            28 -> state.value = p1 as Boolean
            else -> state.value = p1 as Dp
        }
    }
}
//endregion
