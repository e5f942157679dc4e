package com.lorlerex.profile.presentation

import app.crash.GlobalState

// kind 0 only stores the name; other kinds also toggle the shared flag.
class NameChangeHandler(
	val fragment: NameFragment,
	val kind: Int,
) : (String) -> Any {

	override fun invoke(it: String): Any {
		when (kind) {
			0 -> {
				val name = it
				fragment.getViewState().currentName.value = name
				return Unit
			}
			else -> {
				// Typing text turns the shared flag on, and clearing the field turns it off.
				val newValue = it
				GlobalState.subtitlesEnabledState.value = newValue.isNotEmpty()
				fragment.getViewState().currentName.value = newValue
				return Unit
			}
		}
	}
}
