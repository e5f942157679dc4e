/*
 * Three PinFragment handlers chosen by kind. Kind 0 recreates the activity when the stored
 * appLanguage differs from the language resource. Kind 1 clears the global subtitles flag and
 * navigates up. The default kind reads its argument as a Boolean, clears the fragment's PIN and
 * sets the flag to the negation of that Boolean.
 */
package com.lorlerex.profile.presentation

import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper

// One callback class for several PinFragment handlers; kind selects which one this instance is.
class StepperUpdater(
	val fragment: PinFragment,
	val kind: Int,
) : (Any?) -> Any {

	override fun invoke(loading: Any?): Any {
		when (kind) {
			0 -> {
				if (fragment.getString(R.string.current_language_android)
						!= PrefsHelper.getStringPref("appLanguage", null)
				) {
					// The flag is saved before recreate, so it is already stored when the activity
					// starts again.
					PrefsHelper.saveBoolean("isActivityRecreating", true)
					fragment.activity?.recreate()
				}
				return Unit
			}
			1 -> {
				GlobalState.subtitlesEnabledState.value = false
				fragment.findNavController().navigateUp()
				return Unit
			}
			else -> {
				val loading = loading as Boolean
				fragment.pin = ""
				GlobalState.subtitlesEnabledState.value = !loading
				return Unit
			}
		}
	}
}
