package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.isTablet
import com.lorlerex.profile.presentation.ProfileUiState
import com.lorlerex.profile.presentation.composables.mobile.ProfilesScreenMobile
import profiles.tablet.ProfilesScreenTablet

/**
 * The profile picker: the profiles of [uiState] in the tablet or phone layout. A tap goes to
 * [onProfileBackAction] (log in, or start creating a profile), the edit button to
 * [onLoginDialogDismiss] (opens the profile's editor) and the delete button to [confirmAction]
 * (asks to confirm the deletion).
 */
@Composable
fun ManageProfilesScreen(
    uiState: State<ProfileUiState>,
    onProfileBackAction: (Any?) -> Any,
    onLoginDialogDismiss: (Any?) -> Unit,
    confirmAction: (Any?) -> Unit,
) {
    val onProfileClick = { profile: ProfileItemUI? -> onProfileBackAction(profile); Unit }
    if (LocalContext.current.isTablet()) {
        ProfilesScreenTablet(uiState, onProfileClick, { onLoginDialogDismiss(it) }, { confirmAction(it) })
    } else {
        ProfilesScreenMobile(uiState, onProfileClick, { onLoginDialogDismiss(it) }, { confirmAction(it) })
    }
}
