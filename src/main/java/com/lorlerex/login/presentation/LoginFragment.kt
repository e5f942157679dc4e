/*
 * Builds the username and password login screen, or on Huawei-manufactured devices hides the
 * classic layout and hosts a Compose LoginScreen instead. onViewCreated wires the buttons,
 * language toggles, help links from AppConfig and a consent dialog that shows once. attemptLogin
 * hands both fields to the view model's authenticateUser, whose callback clears them on failure
 * and re-enables the button. handleError retries attemptLogin through a network dialog when the
 * host cannot be resolved. Every method here reads the binding with !!, so it must run between
 * onCreateView and onDestroyView.
 */
package com.lorlerex.login.presentation

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import config.AppConfig
import com.lorlerex.common.data.utils.DatastoreHandler
import com.lorlerex.common.extensions.addBackPressHandler
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isTablet
import com.lorlerex.common.extensions.setEnabledDimmed
import com.lorlerex.common.extensions.showKeyboard
import com.lorlerex.common.utils.EmptyStateTextInputLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import consent.ConsentDialogFragment
import com.lorlerex.login.presentation.composables.LoginScreen
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import cy.com.cyta.cytavisiongo.databinding.FragmentLoginBinding
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import app.prefs.PrefsHelper

/**
 * Arguments key checked in onViewCreated; when it is true the loading flag is always set false.
 */
private const val IS_EXPATS = "isExpats"

class LoginFragment : LoginBaseFragment() {

    /**
     * Loaded from the datastore reset-pin state in onViewCreated; on Huawei devices it seeds
     * showLoginWebView.
     */
    internal var deviceLimitReached = false
    private var binding: FragmentLoginBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The handler returns true for every back press, whatever the fragment's state.
        addBackPressHandler(this) {
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        binding = FragmentLoginBinding.bind(view)

        // Web content debugging is turned on only when the FLAG_DEBUGGABLE bit is set in the app's
        // applicationInfo flags.
        if ((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding!!) {
        super.onViewCreated(view, savedInstanceState)

        // True only when the model check passes and isExpats is absent or false; a null arguments
        // bundle yields null, which counts as not expats.
        GlobalState.setLoadingFlag(
            arguments?.getBoolean(IS_EXPATS) != true && isHuaweiModel()
        )

        // Other devices focus the username field and open the keyboard, while Huawei devices focus
        // the code button, which is nullable in the binding.
        if (!isHuaweiManufacturer()) {
            editUserName.requestFocus().also { requireActivity().showKeyboard(editUserName) }
        } else {
            btnLoginWithCode?.requestFocus()
        }

        deviceLimitReached = DatastoreHandler.getResetPinState(requireContext())
        // Each LoginButtonClickListener gets this fragment plus a different number per button: 2,
        // 0, 1 and 3.
        btnLogin.setOnClickListener(LoginButtonClickListener(this@LoginFragment, 2))
        btnLoginAsGuest.isVisible = false
        btnLoginAsGuest.setOnClickListener(LoginButtonClickListener(this@LoginFragment, 0))
        txtHowToSubscribe?.isVisible = AppConfig.showHelpLinks
        txtNeedHelp?.isVisible = AppConfig.showHelpLinks
        // The accent colour starts at the label's length and runs to the end, so with a
        // 10-character label it covers index 10 onward, the joining space included.
        val needHelpString = getString(R.string.lf_need_help) + " " + getString(R.string.urls_login_need_help)
        val span = SpannableString(needHelpString).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.colorAccent)
                ),
                getString(R.string.lf_need_help).length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        txtNeedHelp?.text = span
        btnNewCustomer?.isVisible = AppConfig.showNewCustomer
        btnNewCustomer?.setOnClickListener(LoginButtonClickListener(this@LoginFragment, 1))
        btnForgotPassword.isVisible = AppConfig.showNewCustomer
        btnForgotPassword.setOnClickListener(LoginButtonClickListener(this@LoginFragment, 3))
        btnLoginWithCode?.isVisible = false
        btnLoginWithCode?.setOnClickListener {}

        // Exactly one language button ends up selected: EL when the localized
        // current_language_android resource reads el, EN otherwise.
        val currentLanguageIsEl = getString(R.string.current_language_android) == "el"
        btnEN?.apply {
            isSelected = currentLanguageIsEl.not()
        }

        btnEL?.apply {
            isSelected = currentLanguageIsEl

        }
        // One listener serves both buttons and receives the fragment and the binding.
        val listener = LanguageClickListener(this@LoginFragment, this)
        btnEN?.setOnClickListener(listener)
        btnEL?.setOnClickListener(listener)
        btnEN?.contentDescription = getString(R.string.en)
        btnEL?.contentDescription = getString(R.string.el)
        // Any editor action on the password field calls attemptLogin and returns true, so the
        // event is consumed.
        editPassword.setOnEditorActionListener { _, _, _ ->
            attemptLogin()
            true
        }
        if (isHuaweiManufacturer()) {
            // Tied to lifecycleScope, so this datastore update is cancelled if the fragment's
            // lifecycle ends first.
            lifecycleScope.launch {
                DatastoreHandler.changeIsInLoginFlowState(requireContext())
            }
            viewModel.stateFlow.value.showLoginWebView.value = deviceLimitReached
            clLogin?.isVisible = false
            cvLoginScreen?.setContent {
                MaterialTheme {
                    LoginScreen(
                        loginUrl = getString(R.string.ert_login_url),
                        showLoginWebView = viewModel.stateFlow.value.showLoginWebView.value,
                        onShowLoginWebViewChanged = LoginResultHandler(this@LoginFragment, 0),
                        onLoginSuccess = { success ->
                            if (success) handleLoginSuccess(LoginSuccess(Destination.Profiles))
                        },
                        onGuestClick = LoginNavigationAction(this@LoginFragment, 0)
                    )
                }
            }
        }

        // Precedence groups this as (showConsent and consentDisplayed unset and first creation) or
        // Huawei. Huawei devices therefore enter on every creation but skip the dialog and only
        // store the tablet flag.
        if (AppConfig.showConsent && !PrefsHelper.getPrefs()
                .getBoolean(
                    "consentDisplayed", false
                ) && savedInstanceState == null
            || isHuaweiManufacturer()
        ) {
            if (!isHuaweiManufacturer()) {
                // The dialog cannot be dismissed by cancelling. It is shown in the child fragment
                // manager under its class name, with mode 1 and a null playable.
                val consentDialog = ConsentDialogFragment()
                consentDialog.arguments = Bundle().apply {
                    putParcelable("playable", null)
                    putInt("mode", 1)
                }
                consentDialog.isCancelable = false
                consentDialog.show(
                    childFragmentManager,
                    ConsentDialogFragment::class.java.name
                )
            }

            // Stored in both branches, including on Huawei devices where no dialog appears.
            PrefsHelper.saveBoolean("isTablet", requireContext().isTablet())
        }
    }

    /**
     * A failed host lookup offers a dialog whose retry action reruns attemptLogin, and its second
     * lambda does nothing. All other errors, null included, go to the base handler.
     */
    override fun handleError(error: Throwable?) {
        if (error is UnknownHostException) {
            showNetworkErrorDialog(::attemptLogin) {}
        } else {
            super.handleError(error)
        }
    }

    /**
     * The button is dimmed first and re-enabled either at once when a field is null or empty, or
     * inside the authenticateUser callback once a result arrives.
     */
    fun attemptLogin() = with(binding!!) {
            btnLogin.setEnabledDimmed(false)
            val user = editUserName.text?.toString()
            val password = editPassword.text?.toString()
            if (user.isNullOrEmpty() || password.isNullOrEmpty()) {
                btnLogin.setEnabledDimmed(true)
                return@with
            }
            if (user.isNotEmpty() && password.isNotEmpty()) {
                // Passes the child fragment manager and the auth_error_strings array as a list. On
                // failure both fields are emptied and focus returns to the username field.
                viewModel.authenticateUser(
                    username = user,
                    password = password,
                    fragmentManager = childFragmentManager,
                    errorStrings = resources.getStringArray(R.array.auth_error_strings).toList()
                ) { success ->
                    if (!success) {
                        with(editUserNameContainer.editText!!) {
                            setText(""); requestFocus()
                        }
                        editPasswordContainer.editText!!.setText("")
                    }
                    btnLogin.setEnabledDimmed(true)
                }
            }
    }
}
