/*
 * Implements three callbacks in one class. Kind 0 handles a tapped profile on the manage-profiles
 * screen, kind 1 finishes a successful login, and any other kind clears loading on PinFragment and
 * runs a stored function. The type of stateHolder depends on kind: a State of ProfileUiState, the
 * profile that logged in, or a function. Kind 0 picks between editing, a dialog, navigation or an
 * immediate login, based on profile type, brand keys, the app flavor, the previous user and the
 * PIN flag.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.fragment.findNavController
import config.AppConfig as BaseApp
import app.crash.GlobalState
import com.lorlerex.common.BaseFlavor
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.navigateWithAnimation
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper

// One callback class for several handlers; kind selects which one this instance is.
class ProfileClickHandler(
	val fragment: BaseFragment,
	val stateHolder: Any?,
	val kind: Int,
) : (Any?) -> Any {

	override fun invoke(it: Any?): Any {
		when (kind) {
			0 -> {
				val profile = it as ProfileItemUI?
				val f = fragment as ManageProfilesFragment
				// Taps are ignored while a login is in progress, and this check comes before the
				// null-profile check.
				if (f.currentUiState().isLoading.value) return Unit
				val state = stateHolder as State<ProfileUiState>
				val newProfile = state.value.newProfile
				if (profile == null) return Unit

				// Before any branch runs, both newProfile and the edit state's selectedProfile
				// receive the tapped profile, so later screens read it from there.
				newProfile.value = profile
				f.viewModel.editProfileStateCopy.value.selectedProfile.value = profile
				val copy = mutableStateOf(profile)

				// A Create entry is prefilled from the first profile, so profiles must not be
				// empty. The brand-key path appends "-" to its name and opens editing as Admin.
				// The flavor path appends "_" to its loginName, then shows the create dialog if
				// credentials are present, or the login dialog if not.
				if (copy.value.profileType == ProfileTypeUI.Create) {
					if ("huawei" == GlobalState.voBrandKey) {
						val currentName = f.currentUiState().profiles[0].name
						copy.value = copy.value.copy(name = "$currentName-", profileType = ProfileTypeUI.Admin)
						f.openEditProfile(copy.value, EditProfileMode.EDIT_PERSONAL_PROFILE)
					} else if (BaseApp.flavor == BaseFlavor.Cyta) {
						val loginName = f.currentUiState().profiles[0].loginName
						copy.value =
								copy.value.copy(loginName = "${loginName}_", profileType = ProfileTypeUI.Create)
						if (GlobalState.profileCredentialsPresent) {
							f.currentUiState().dialogType.value = ManageProfilesDialogType.CREATE
							f.showCreateProfileDialog()
						} else {
							f.currentUiState().dialogType.value = ManageProfilesDialogType.LOGIN
							f.showLoginDialog()
						}
					} else if (isHuaweiManufacturer()) {
						val args = Bundle()
						args.putBoolean("isFromEdit", true)
						f.findNavController().navigateWithAnimation(R.id.avatarsFragment, args)
					}
					return Unit
				}

				// When none of the brand or manufacturer checks match, the profile is logged in at
				// once without a PIN, using ManageProfilesAction kinds 7 and 8.
				if (!isHuaweiManufacturer() && "huawei" != GlobalState.inHouseBrandKey
						&& !isHuaweiBrand()) {
					f.currentUiState().login.invoke(
							copy.value, null,
							ManageProfilesAction(f, 7),
							ManageProfilesAction(f, 8)
					)
					return Unit
				}

				// Selecting the stored previousUser again (default "Guest") while credentials are
				// present only clears the PIN and returns to the previous screen.
				if (PrefsHelper.getStringPref("previousUser", "Guest") == copy.value.id
						&& GlobalState.profileCredentialsPresent) {
					f.currentUiState().pin.value = ""
					f.findNavController().navigateUp()
					return Unit
				}

				// A PIN-protected profile asks for its PIN, by dialog in one flavor and by
				// navigating to ProfileNavDirections otherwise. An unprotected profile logs in
				// immediately with kinds 11 and 12.
				if (copy.value.hasPin == true) {
					if (BaseApp.flavor == BaseFlavor.Cyta) {
						f.currentUiState().dialogType.value = ManageProfilesDialogType.LOGIN
						f.showLoginDialog()
					} else {
						f.findNavController().navigateWithAnimationTo(ProfileNavDirections())
					}
				} else {
					f.currentUiState().isLoading.value = true
					f.currentUiState().pin.value = ""
					f.currentUiState().login.invoke(
							copy.value, null,
							ManageProfilesAction(f, 11),
							ManageProfilesAction(f, 12)
					)
				}
				return Unit
			}
			1 -> {
				// Closes the dialog, reports the login, records the profile as active, then resets
				// the PIN and loading, in that order.
				val success = it as LoginSuccess
				val f = fragment as ManageProfilesFragment
				val copy = stateHolder as ProfileItemUI
				f.currentUiState().dialogType.value = ManageProfilesDialogType.HIDDEN
				f.onLoginSuccess(success)
				f.currentUiState().activeProfile.value = copy
				f.currentUiState().pin.value = ""
				f.currentUiState().isLoading.value = false
				return Unit
			}
			else -> {
				val f = fragment as PinFragment
				// For this kind, stateHolder must be a function, or the unchecked cast fails when
				// it is invoked.
				val onSuccess = stateHolder as () -> Any?
				f.currentUiState().isLoading.value = false
				onSuccess.invoke()
				return Unit
			}
		}
	}
}
