package com.lorlerex.login.presentation

import android.view.View
import binding.LoginBinding
import com.lorlerex.common.extensions.setAppLanguage
import app.prefs.PrefsHelper

internal class LanguageClickListener(
    val fragment: LoginFragment,
    val binding: LoginBinding,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Stored before the language switch, so the flag is already set by the time setAppLanguage
        // runs.
        PrefsHelper.saveBoolean("isActivityRecreating", true)
        // englishButton selects "en"; any other view, or a null one, selects "el".
        fragment.requireActivity().setAppLanguage(if (view == binding.englishButton) "en" else "el")
    }
}
