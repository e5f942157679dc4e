/*
 * This is the kids screen state that KidsViewModel.reduce builds from scratch for each action,
 * with null meaning the field is not set.
 */
package com.lorlerex.kids.presentation

import mvi.UiState
import com.lorlerex.common.data.models.ui.ProfileItemUI

data class KidsViewState(
    val error: Exception?,
    val profiles: List<ProfileItemUI>,
    val profileCreated: Boolean?,
    val profileEdited: Boolean?,
    val newAvatar: String?,
    val profileId: String?) : UiState
