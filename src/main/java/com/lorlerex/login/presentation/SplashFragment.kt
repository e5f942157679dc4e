package com.lorlerex.login.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.injection.MultiViewModelFactory
import app.crash.GlobalState
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentSplashBinding

/**
 * The first screen: the logo zooms in while the saved session logs in again (AutoLoginUseCase).
 * The result goes through the login state observer, which opens login, the profiles or home. In
 * kids mode the kids profiles open instead.
 */
class SplashFragment : LoginBaseFragment() {

    /** The injector's name for the login view-model factory. */
    var viewModelFactory: MultiViewModelFactory
        get() = factory
        set(value) {
            factory = value
        }

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSplashBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system splash (MainActivity.active, SplashScreenObserver) gives way to this screen.
        GlobalState.setEnabledFlag(false)
        handler.post(DeferredAction(FragmentSplashBinding.bind(view).imgLogo, 0))
        if (PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
            handler.postDelayed(DeferredAction(this, 1), SPLASH_DELAY)
        } else {
            viewModel.splash(
                getString(R.string.current_language_android),
                childFragmentManager,
                resources.getStringArray(R.array.auth_error_strings).toList()
            )
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private companion object {
        const val SPLASH_DELAY = 1000L
    }
}
