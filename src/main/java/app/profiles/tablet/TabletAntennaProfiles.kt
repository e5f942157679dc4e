/*
 * Builds the tablet profile-selection screen in Compose: a centered column with a welcome header
 * above a horizontal row of profiles. ProfilesContentAntenna reads the profile list from the UI
 * state and paints a vertical gradient from two theme colors. It passes both to
 * ProfilesBaseScreen, which lays out the header and row. Profile clicks are wrapped in a
 * StateUpdateCallback together with a remembered state seeded with the first profile. The blur
 * modifier reports changes through a StateSetter bound to a remembered flag. Edit and delete
 * callbacks pass straight through.
 */
package app.profiles.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import antenna.ProfileListLambda
import antenna.StateUpdateCallback
import com.lorlerex.common.data.models.ui.ProfileItemUI as WelcomeProfileUI
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.profile.presentation.ProfileUiState
import com.lorlerex.profile.presentation.composables.WelcomeComponent
import cy.com.cyta.cytavisiongo.R
import ui.composables.common.StateSetter

object TabletAntennaProfiles {

    @JvmStatic
    @Composable
    fun ProfilesBaseScreen(
        profiles: SnapshotStateList<WelcomeProfileUI>,
        bgModifier: Modifier,
        onProfileClick: (WelcomeProfileUI?) -> Unit,
        onEditClick: (WelcomeProfileUI?) -> Unit,
        onDeleteClick: (WelcomeProfileUI?) -> Unit
    ) {
        Column(
            modifier = bgModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WelcomeComponent()
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                content = remember(profiles, onProfileClick, onEditClick, onDeleteClick) {
                    // The row content is remembered against the list and the three callbacks, so a
                    // new ProfileListLambda is built only when one of them changes identity rather
                    // than on every recomposition.
                    ProfileListLambda(profiles, onProfileClick, onEditClick, onDeleteClick, 1)
                }
            )
        }
    }

    @JvmStatic
    @Composable
    fun ProfilesContentAntenna(
        uiState: State<ProfileUiState>,
        onProfileClick: (WelcomeProfileUI?) -> Unit,
        onEditClick: (WelcomeProfileUI?) -> Unit,
        onDeleteClick: (WelcomeProfileUI?) -> Unit
    ) {
        // Remembered without keys, so it is seeded once with the first profile, or null for an
        // empty list, and is not reset when uiState later changes.
        val profileUIS = remember {
            mutableStateOf<Any?>(
                uiState.value.profiles.firstOrNull()
            )
        }
        val backgroundColor = colorResource(R.color.colorPrimary)
        val backgroundColorVariant = colorResource(R.color.colorPrimaryVariant)
        // The gradient runs top to bottom, from colorPrimary to colorPrimaryVariant.
        val backgroundColorBrush = Brush.verticalGradient(
            listOf(backgroundColor, backgroundColorVariant)
        )
        // Starts false and, like the selected-profile state, is typed Any? to match what
        // StateSetter and StateUpdateCallback receive.
        val isBlurred = remember { mutableStateOf<Any?>(false) }

        ProfilesBaseScreen(
            profiles = uiState.value.profiles,
            bgModifier = Modifier
                .fillMaxSize()
                .background(backgroundColorBrush)
                .blurEffect(
                    onShouldBlurChanged = remember {
                        // Remembered without keys, so the blur modifier gets the same setter
                        // instance across recompositions.
                        StateSetter(isBlurred, 3)
                    }
                ),
            onProfileClick = remember(onProfileClick) {
                // Rebuilt only when onProfileClick changes identity; the cast lets the typed
                // profile callback be passed where StateUpdateCallback takes an Any? argument.
                StateUpdateCallback(onProfileClick as (Any?) -> Unit, profileUIS, 4)
            },
            onEditClick = onEditClick,
            onDeleteClick = onDeleteClick
        )
    }
}
