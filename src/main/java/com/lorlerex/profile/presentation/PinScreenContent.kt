/*
 * Renders PinScreen for the profile selected in the fragment's editProfileState and routes its
 * events to handler objects. Text changes go to BooleanCallback kind 1, PIN submission to
 * PinSubmitHandler, the switch to StepperUpdater kind 2 and forgot-PIN to the fragment. pinState
 * is the shared wrong-PIN flag that the submission's error path sets.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.composables.PinScreen

@Composable
fun PinScreenContent(
		fragment: PinFragment,
		isEditing: Boolean
) {
	val pinState = remember { mutableStateOf(false) }
	val profile = fragment.editProfileState.selectedProfile.value as ProfileItemUI

	val findFocusedTextField = remember { BooleanCallback(pinState, 1) }
	// The handler is rebuilt when isEditing or fragment changes, so it always sees the current
	// mode.
	val handleOnPinEntered = remember(isEditing, fragment) { PinSubmitHandler(isEditing, fragment, pinState) }
	val updateStepper = remember(fragment) { StepperUpdater(fragment, 2) }
	PinScreen(
			profileItem = profile,
			isPinWrong = pinState.value,
			isSettings = isEditing,
			isChecked = (fragment.editProfileState.selectedProfile.value as ProfileItemUI).hasPin == true,
			onValueChange = { value: String -> findFocusedTextField.invoke(value) },
			// A rejected PIN marks the field wrong.
			onLogin = { pin, _ -> handleOnPinEntered(pin) { pinState.value = true } },
			onSwitchChange = { checked -> updateStepper(checked) },
			onForgotPin = { fragment.handleOnForgotPinClicked() },
	)
}
