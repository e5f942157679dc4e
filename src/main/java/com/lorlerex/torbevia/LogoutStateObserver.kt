/*
 * Reacts to each MainViewState by emitting any error to the global error flow, launched on the
 * activity's lifecycle scope because emit suspends, and by handling a logged-out state.
 */
package com.lorlerex.torbevia

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.crash.GlobalState
import com.lorlerex.common.extensions.isHuaweiModel
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper

class LogoutStateObserver(val activity: MainActivity) : Observer<MainViewState> {
    override fun onChanged(state: MainViewState) {
        state.error?.let {
            activity.lifecycleScope.launch {
                GlobalState.errorFlow.emit(it)
            }
        }

        if (state.isLoggedOut) {
            // Devices matched by the model check ask the current fragment to recheck language,
            // mark the session inactive and set the view model idle; other devices clear the
            // deeplink-login flag and log out fully.
            if (isHuaweiModel()) {
                activity.getCurrentFragment()?.setFragmentResult("changeLanguage", bundleOf("checkForLanguageChange" to true))
                GlobalState.isSessionActive = false
                activity.viewModel.dispatch(IdleState.INSTANCE)
            } else {
                PrefsHelper.saveBoolean("shouldLoginForDeeplink", false)
                activity.logout()
            }
        }
    }
}
