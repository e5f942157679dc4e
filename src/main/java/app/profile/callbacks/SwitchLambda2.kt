package app.profile.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import app.binding.ProfileItemBinding
import app.crash.GlobalState
import dialog.DialogState
import app.dialog.DialogType
import app.lambdas.DialogCallbackLambda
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

    /**
     * Each case casts captured, extra and both arguments to the types that case expects, so a
     * mismatched case number or argument throws ClassCastException. Cases that only have side
     * effects return Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (case) {
            2 -> {
                val selectedProfile = p0 as ProfileItemUI
                val checked = p1 as Boolean
                (captured as State<ProfileUiState>).value.isProfileSelected.value = checked
                (extra as (ProfileItemUI) -> Unit).invoke(selectedProfile)
                Unit
            }
            5 -> {
                val isShown = p0 as Boolean
                val playable = p1 as Playable?
                (captured as MutableState<Boolean>).value = isShown
                (extra as MutableState<Playable?>).value = playable
                Unit
            }
            6 -> {
                val selectedProfile = p0 as ProfileItemUI
                val viewId = p1 as Int
                val fragment = captured as KidsProfilesFragment
                // The branch order decides the outcome. The edit icon wins over every other check,
                // and the create tile opens the name dialog. Tapping the previous user while
                // credentials are present only navigates back and does not log in again.
                if (viewId == R.id.imgEdit) {
                    fragment.findNavController().navigate(EditProfileAction(selectedProfile))
                } else if (selectedProfile.profileType == ProfileTypeUI.Create) {
                    fragment.showCreateProfileNameDialog(true)
                } else if (PrefsHelper.getStringPref("previousUser", "Guest") == selectedProfile.id &&
                    GlobalState.profileCredentialsPresent
                ) {
                    fragment.findNavController().navigateUp()
                } else {
                    val hasPin = selectedProfile.hasPin
                    // hasPin is nullable, and only true asks for a password. Null is handled the
                    // same as false.
                    if (hasPin == true) {
                        // Ask for the profile password before logging in.
                        val binding = fragment._binding!!
                        val dialog = GeneralDialogFragment()
                        val type = DialogType.INPUT
                        val title = fragment.getString(R.string.ma_select_profile)
                        val message = fragment.getString(R.string.gen_profile_password_msg)
                        val ok = fragment.getString(R.string.gen_ok)
                        val cancel = fragment.getString(R.string.gen_cancel)
                        val hint = fragment.getString(R.string.gen_password)
                        dialog.setDialogState(
                            DialogState(type, title, message, ok, cancel, true, R.drawable.ic_info_circle, null, hint),
                            DialogCallbackLambda(binding, fragment, 25, selectedProfile)
                        )
                        dialog.show(fragment.childFragmentManager, GeneralDialogFragment::class.java.simpleName)
                    } else {
                        val profileBinding = extra as ProfileItemBinding
                        // The list is frozen and the login button dimmed before loginUser starts,
                        // so no second profile can be picked while the login is running. Nothing
                        // in this branch undoes either change.
                        RecyclerViewUtils.setFrozenState(profileBinding.profilesList, true)
                        profileBinding.btnLogin.setEnabledDimmed(false)
                        fragment.loginUser(selectedProfile, null, null)
                    }
                }
                Unit
            }
            else -> {
                // Any case number other than 0–6 lands here. The pin goes to the captured callback
                // first, and then extra runs with no argument.
                val pin = p1 as String
                (captured as (String) -> Unit).invoke(pin)
                (extra as () -> Unit).invoke()
                Unit
            }
        }
    }
}
