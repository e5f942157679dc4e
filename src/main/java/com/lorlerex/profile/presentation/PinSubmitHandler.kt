/*
 * Handles a PIN submitted on PinFragment, and every call first sets the global
 * subtitlesEnabledState to the mode flag. In login mode the PIN is copied into the UI state, the
 * keyboard is hidden and newProfile is logged in. The login receives LoginSuccessAction and a
 * ProfileClickHandler of kind 2, which clears loading and runs ErrorStateCallback kind 5 built
 * from onError and pinState.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.MutableState
import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.ProfileItemUI

// While setting a PIN only the entered value is stored; otherwise it logs in with it.
class PinSubmitHandler(
	val isSetting: Boolean,
	val fragment: PinFragment,
	val pinState: MutableState<Boolean>,
) : (String, () -> Any?) -> Any {

	override fun invoke(pin: String, onError: () -> Any?): Any {
		GlobalState.subtitlesEnabledState.value = isSetting
		val f = fragment
		if (isSetting) {
			f.pin = pin
		} else {
			f.currentUiState().pin.value = pin
			val currentProfile = f.currentUiState().newProfile.value as ProfileItemUI
			val eOnSuccess = { f.currentUiState().isLoading.value = false }
			val onProfileLoad = ErrorStateCallback(onError, pinState, 5)
			f.hideKeyboard()
			f.currentUiState().login.invoke(
					currentProfile, f.currentUiState().pin.value,
					LoginSuccessAction(f, eOnSuccess, 1, currentProfile),
					ProfileClickHandler(f, onProfileLoad, 2)
			)
		}
		return Unit
	}
}
