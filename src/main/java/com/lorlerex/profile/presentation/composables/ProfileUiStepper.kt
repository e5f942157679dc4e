package com.lorlerex.profile.presentation.composables

/** The step of the profile screens' wizard that is shown; BASE is the profile list itself. */
enum class ProfileUiStepper {
    BASE,
}
