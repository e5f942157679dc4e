package com.lorlerex.login.presentation

import android.content.Context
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
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import loginbinding.LoginFragmentBinding
import app.prefs.PrefsHelper

/**
 * Argument key. If the arguments or the key are missing, the screen is treated as not expats.
 */
private const val IS_EXPATS = "isExpats"

class LoginFragment : LoginBaseFragment() {

    private var deviceLimitReached = false
    private var binding: LoginFragmentBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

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
        // Reports the first required view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views with no throw may be absent. They reach the binding as null, and later uses go
        // through ?.
        val btnEL = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnEL)
        val btnEN = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnEN)
        val btnForgotPassword = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnForgotPassword)
            ?: throw missingView(R.id.btnForgotPassword)
        val btnLanguage = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLanguage)
        val btnLogin = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLogin)
            ?: throw missingView(R.id.btnLogin)
        val btnLoginAsGuest = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLoginAsGuest)
            ?: throw missingView(R.id.btnLoginAsGuest)
        val btnLoginWithCode = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLoginWithCode)
        val btnNewCustomer = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnNewCustomer)
        val clLogin = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clLogin)
        val cvLoginScreen = ViewBindings.findChildViewById<ComposeView>(view, R.id.cvLoginScreen)
        val editPassword = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.editPassword)
            ?: throw missingView(R.id.editPassword)
        val editPasswordContainer =
            ViewBindings.findChildViewById<EmptyStateTextInputLayout>(view, R.id.editPasswordContainer)
                ?: throw missingView(R.id.editPasswordContainer)
        val editUserName = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.editUserName)
            ?: throw missingView(R.id.editUserName)
        val editUserNameContainer =
            ViewBindings.findChildViewById<EmptyStateTextInputLayout>(view, R.id.editUserNameContainer)
                ?: throw missingView(R.id.editUserNameContainer)
        // imgLogo and txtWelcome are only checked for presence, not bound.
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgLogo)
            ?: throw missingView(R.id.imgLogo)
        val txtHowToSubscribe = ViewBindings.findChildViewById<TextView>(view, R.id.txtHowToSubscribe)
        val txtNeedHelp = ViewBindings.findChildViewById<TextView>(view, R.id.txtNeedHelp)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtWelcome)
            ?: throw missingView(R.id.txtWelcome)
        // Arguments are positional and must follow LoginFragmentBinding's constructor order.
        binding = LoginFragmentBinding(
            view as ConstraintLayout,
            btnEL,
            btnEN,
            btnForgotPassword,
            btnLanguage,
            btnLogin,
            btnLoginAsGuest,
            btnLoginWithCode,
            btnNewCustomer,
            clLogin,
            cvLoginScreen,
            editPassword,
            editPasswordContainer,
            editUserName,
            editUserNameContainer,
            txtHowToSubscribe,
            txtNeedHelp
        )

        WebView.setWebContentsDebuggingEnabled(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * with(binding!!) requires onCreateView to have run first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding!!) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is true only on a Huawei model when IS_EXPATS is not true.
        GlobalState.setLoadingFlag(
            arguments?.getBoolean(IS_EXPATS) != true && isHuaweiModel()
        )

        // Non-Huawei devices start typing in the user name. Huawei devices focus the code button
        // instead.
        if (!isHuaweiManufacturer()) {
            editUserName.requestFocus().also { requireActivity().showKeyboard(editUserName) }
        } else {
            btnLoginWithCode?.requestFocus()
        }

        // Read before the Huawei block, which passes it to LoginScreen and the QR route.
        deviceLimitReached = DatastoreHandler.getResetPinState(requireContext())
        btnLogin.setOnClickListener {
            authLogin()
        }
        btnLoginAsGuest.isVisible = false
        btnLoginAsGuest.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.navigateToFlows())
        }
        txtHowToSubscribe?.isVisible = AppConfig.showHelpLinks
        txtNeedHelp?.isVisible = AppConfig.showHelpLinks
        // The colour span starts after lf_need_help, so the space and URL are coloured. With a
        // 10-character label and a 20-character URL, the span covers 10..31.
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
        btnNewCustomer?.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.navigateToNewCustomer())
        }
        // Shares the showNewCustomer flag rather than having its own.
        btnForgotPassword.isVisible = AppConfig.showNewCustomer
        btnForgotPassword.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.navigateToResetPassword())
        }
        btnLoginWithCode?.isVisible = false
        btnLoginWithCode?.setOnClickListener {}

        // Any language value other than "el" selects EN.
        val currentLanguageIsEl = getString(R.string.current_language_android) == "el"
        btnEN?.apply {
            isSelected = currentLanguageIsEl.not()
        }

        btnEL?.apply {
            isSelected = currentLanguageIsEl

        }
        // One listener serves both language buttons and receives the fragment and its binding.
        val listener = LanguageClickListener(this@LoginFragment, this)
        btnEN?.setOnClickListener(listener)
        btnEL?.setOnClickListener(listener)
        btnEN?.contentDescription = getString(R.string.en)
        btnEL?.contentDescription = getString(R.string.el)
        // Every editor action, whatever its id, submits and is reported as handled.
        editPassword.setOnEditorActionListener { _, _, _ ->
            authLogin()
            true
        }
        // Huawei devices hide the classic form and render the Compose login screen instead.
        if (isHuaweiManufacturer()) {
            lifecycleScope.launch {
                DatastoreHandler.changeIsInLoginFlowState(requireContext())
            }
            // The web login starts shown only when the device limit was reached. goLoginWeb later
            // forces it on.
            viewModel.stateFlow.value.showLoginWebView.value = deviceLimitReached
            clLogin?.isVisible = false
            cvLoginScreen?.setContent {
                MaterialTheme {
                    LoginScreen(
                        deviceLimitReached = deviceLimitReached,
                        goUsingQrCode = {
                            findNavController().navigate(
                                LoginFragmentDirections.navigateToHuaweiQrLoginFragment(
                                    deviceLimitReached
                                )
                            )
                        },
                        goLoginWeb = {
                            viewModel.stateFlow.value.showLoginWebView.value = true
                        }
                    )
                }
            }
        }

        // && binds tighter than ||, so Huawei devices always enter here, whatever showConsent, the
        // saved flag or savedInstanceState say.
        if (AppConfig.showConsent && !PrefsHelper.getPrefs()
                .getBoolean(
                    "consentDisplayed", false
                ) && savedInstanceState == null
            || isHuaweiManufacturer()
        ) {
            // Huawei devices never get the consent dialog, but still record isTablet below.
            if (!isHuaweiManufacturer()) {
                val consentDialog = ConsentDialogFragment()
                consentDialog.arguments = Bundle().apply {
                    putParcelable("playable", null)
                    putInt("mode", 1)
                }
                // The dialog cannot be dismissed by back or by an outside tap.
                consentDialog.isCancelable = false
                consentDialog.show(
                    childFragmentManager,
                    ConsentDialogFragment::class.java.name
                )
            }

            // Runs on both the consent path and the Huawei path.
            PrefsHelper.saveBoolean("isTablet", requireContext().isTablet())
        }
    }

    /**
     * Only an unknown host gets the network dialog, with authLogin as retry. Every other error
     * goes to the base handler.
     */
    override fun handleError(error: Throwable?) {
        if (error is UnknownHostException) {
            showNetworkErrorDialog(::authLogin) {}
        } else {
            super.handleError(error)
        }
    }

    /**
     * The button is disabled first to block repeat submits. It is re-enabled on the empty-input
     * return and in the result callback.
     */
    private fun authLogin() = with(binding!!) {
            btnLogin.setEnabledDimmed(false)
            val user = editUserName.text?.toString()
            val password = editPassword.text?.toString()
            // isNullOrEmpty lets whitespace-only input through to authentication.
            if (user.isNullOrEmpty() || password.isNullOrEmpty()) {
                btnLogin.setEnabledDimmed(true)
                return@with
            }
            if (user.isNotEmpty() && password.isNotEmpty()) {
                viewModel.authenticateUser(
                    user = user,
                    password = password,
                    childFragmentManager = childFragmentManager,
                    errorStrings = resources.getStringArray(R.array.auth_error_strings).toList()
                ) { success ->
                    if (!success) {
                        // On failure, both fields are cleared and focus returns to the user name.
                        // editText!! throws if a container holds no edit text.
                        with(editUserNameContainer.editText!!) {
                            setText(""); requestFocus()
                        }
                        editPasswordContainer.editText!!.setText("")
                    }
                    // Re-enabled whether or not authentication succeeded.
                    btnLogin.setEnabledDimmed(true)
                }
            }
    }
}
