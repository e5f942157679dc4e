/*
 * This action carries the loaded kids profiles, which the reducer puts into the view state even
 * when the list is empty.
 */
package com.lorlerex.kids.presentation

import com.lorlerex.common.data.models.ui.ProfileItemUI

class ProfilesLoaded(val profiles: List<ProfileItemUI>) : KidsState()
