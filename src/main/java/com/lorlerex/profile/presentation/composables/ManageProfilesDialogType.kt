package com.lorlerex.profile.presentation.composables

/** Which dialog the profile picker shows over the profiles. */
enum class ManageProfilesDialogType {
    HIDDEN,
    LOGIN,
    CREATE,
    DELETE,
    FINGERPRINT,
}
