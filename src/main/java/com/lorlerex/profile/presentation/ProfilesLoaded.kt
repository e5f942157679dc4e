package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.ui.ProfileItemUI

/** The subscriber's profiles, as read from the server. */
class ProfilesLoaded(val profiles: List<ProfileItemUI>) : ProfileResult()
