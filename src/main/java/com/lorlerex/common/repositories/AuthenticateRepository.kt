package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.AuthResponse
import com.lorlerex.common.data.models.ui.ProfileItemUI

/** The logged-in session: the last authenticate response and the profile in use. */
interface AuthenticateRepository {
    val authResponse: AuthResponse?
    val currentProfile: ProfileItemUI?
}
