/*
 * Switches the app language from the login screen after saving the "isActivityRecreating"
 * preference flag: the English button picks "en", and any other clicked view picks "el".
 */
package com.lorlerex.login.presentation

import android.view.View
import cy.com.cyta.cytavisiongo.databinding.FragmentLoginBinding
import com.lorlerex.common.extensions.setAppLanguage
import app.prefs.PrefsHelper

internal class LanguageClickListener(
    val fragment: LoginFragment,
    val binding: FragmentLoginBinding,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        PrefsHelper.saveBoolean("isActivityRecreating", true)
        setAppLanguage(fragment.requireActivity(), if (view == binding.btnEN) "en" else "el")
    }
}
