/*
 * Turns the outcome of a kids-profile login into UI changes on KidsProfilesFragment. The
 * constructor overload picked sets the mode: parameters ordered dialog, fragment, binding give the
 * success path, while binding, dialog, fragment give the error path. On success it dismisses the
 * dialog, may recreate the activity for a language change and navigates home. On error it hands
 * the Exception to the fragment. Both paths unfreeze the profile list and re-enable the exit
 * button.
 */
package com.lorlerex.kids.presentation

import androidx.navigation.fragment.findNavController
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.extensions.RecyclerViewUtils
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.setEnabledDimmed
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentKidsProfilesBinding

class KidsLoginResultCallback private constructor(
    val mode: Int, // 0 = success, 1 = error
    val binding: FragmentKidsProfilesBinding,
    val dialog: GeneralDialogFragment?,
    val fragment: KidsProfilesFragment

) : (Any?) -> Unit {
    constructor(
        dialog: GeneralDialogFragment?,
        fragment: KidsProfilesFragment,
        binding: FragmentKidsProfilesBinding
    ) : this(0, binding ,dialog, fragment)
    constructor(
        binding: FragmentKidsProfilesBinding,
        dialog: GeneralDialogFragment?,
        fragment: KidsProfilesFragment,
    ) : this(1, binding, dialog ,fragment)

    /**
     * The cast throws ClassCastException if data does not match the mode: it must be a
     * LoginSuccess for mode 0 and an Exception otherwise.
     */
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                val result = data as LoginSuccess

                dialog?.dismiss()

                val langRes = fragment.getString(R.string.current_language_android)
                val langPref = PrefsHelper.getStringPref("appLanguage", null)

                // A missing appLanguage pref gives null, which never equals the resource string,
                // so the activity is recreated in that case too.
                if (langRes != langPref) {
                    PrefsHelper.saveBoolean("isActivityRecreating", true)
                    fragment.activity?.recreate()
                }
                fragment.findNavController()
                    .navigateAndClearStack(R.id.homeFragment)

                binding.let {
                    RecyclerViewUtils.setFrozenState(it.recProfiles, false)
                    it.btnExitKidsMode.setEnabledDimmed(true)
                }
            }

            // ERROR
            else -> {
                val e = data as Exception
                binding.let {
                    RecyclerViewUtils.setFrozenState(it.recProfiles, false)
                    it.btnExitKidsMode.setEnabledDimmed(true)
                }

                dialog?.setButtonsEnabled(true)
                fragment.handleLoginError(e,dialog)
            }
        }
    }
}
