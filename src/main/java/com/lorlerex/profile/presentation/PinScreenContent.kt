package com.lorlerex.profile.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.composables.pinScreen

@Composable
fun PinScreenContent(
		fragment: PinFragment,
		isEditing: Boolean
) {
	// Kept across recompositions and shared by the focus callback and the submit handler, so both
	// act on the same value.
	val pinState = remember { mutableStateOf(false) }
	// selectedProfile must be a ProfileItemUI, or the cast throws.
	val profile = fragment.editProfileState().selectedProfile.value as ProfileItemUI

	pinScreen(
			profile = profile,
			pinState = pinState.value,
			isEditing = isEditing,
			hasExistingPin = (fragment.editProfileState().selectedProfile.value as ProfileItemUI).hasPin == true,
			findFocusedTextField = remember {
				BooleanCallback(pinState, 1)
			},
			handleOnPinEntered = remember(isEditing, fragment) {
				PinSubmitHandler(isEditing, fragment, pinState)
			},
			updateStepper = remember(fragment) {
				StepperUpdater(fragment, 2)
			},
			handleOnForgotPinClicked = remember(fragment) {
				fragment::handleOnForgotPinClicked
			}
	)
}
