/*
 * Connects the fragment's view model state to ManageProfilesScreen and, once profiles are loaded,
 * may log in without user input. This needs the fingerPrintEnabled preference, a saved
 * defaultProfileId and no active profile id. The matching profile then goes through biometric
 * authentication if it has a PIN. Otherwise it is logged in directly, with ManageProfilesAction
 * kinds 9 and 10 as callbacks.
 */
package com.lorlerex.profile.presentation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.prefs.PrefsHelper
import screens.ManageProfilesScreen

@Composable
fun ManageProfilesContent(
	fragment: ManageProfilesFragment,
	callbacks: BiometricAuthHelper?
) {
	val activity = LocalActivity.current as FragmentActivity
	val currentUiState: State<ProfileUiState> =
			fragment.viewModel.uiState.collectAsStateWithLifecycle()

	// The key is the non-empty flag, so the effect reruns only when that flips, for example from
	// an empty initial state to a loaded list, and not on every state change.
	LaunchedEffect(currentUiState.value.profiles.isNotEmpty()) {
		if (currentUiState.value.profiles.isNotEmpty() && PrefsHelper.getPrefs().getBoolean("fingerPrintEnabled", false)) {
			val savedId = PrefsHelper.getStringPref("defaultProfileId", null)
			if (!savedId.isNullOrBlank() && fragment.currentUiState().activeProfile.value.id.isNullOrEmpty()) {
				val defaultProfile = fragment.currentUiState().profiles.firstOrNull {
					it.id == PrefsHelper.getStringPref("defaultProfileId", null)
				}
				if (defaultProfile?.hasPin == true) {
					fragment.authenticateWithBiometrics(callbacks, activity)
				} else {
					if (defaultProfile != null) {
						// Loading is raised before the login starts, and the null second argument
						// means no PIN is sent.
						fragment.currentUiState().isLoading.value = true
						fragment.currentUiState().login.invoke(
								defaultProfile, null,
								ManageProfilesAction(fragment, 9),
								ManageProfilesAction(fragment, 10)
						)
					}
				}
			}
		}
	}

	ManageProfilesScreen(
			uiState = currentUiState,
			onProfileBackAction = remember(fragment, currentUiState) {
				ProfileClickHandler(fragment, currentUiState, 0)
			},
			onLoginDialogDismiss = remember(fragment) {
				ManageProfilesAction(fragment, 13)
			},
			confirmAction = remember(fragment) {
				ManageProfilesAction(fragment, 14)
			}
	)
}
