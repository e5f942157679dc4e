package antenna

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.composables.ProfileItemCard
import com.lorlerex.profile.presentation.ProfileUiState
import com.lorlerex.profile.presentation.composables.WelcomeComponent

import cy.com.cyta.cytavisiongo.R

/**
 * Lays out the welcome header above a two-column profile grid that takes the rest of the height.
 */
@Composable
fun ProfilesBaseScreen(
    list: SnapshotStateList<ProfileItemUI>,
    modifier: Modifier,
    onProfileClick: (ProfileItemUI) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WelcomeComponent()

        // Items are read by index from the SnapshotStateList, so adding or removing profiles
        // recomposes the grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp)
                .padding(top = 32.dp),
            verticalArrangement = Arrangement.Top,
            content = {
                items(list.size) { index ->
                    ProfileItemCard(
                        profileItem = list[index],
                        onProfileClick = onProfileClick,
                        onEditClick = onEditClick,
                        onDeleteClick = onDeleteClick
                    )
                }
            }
        )
    }
}

/**
 * ProfilesContentAntenna is a composable function that handles displaying a list of profiles in the
 * antenna UI. It allows users to view, edit, and delete profiles as well as select profiles for viewing.
 * The profiles are shown in a grid with additional functionality for profile editing and selection
 *
 * @param state Current state of the profile list UI.
 * @param onProfileClick Callback triggered when a profile is clicked, providing the selected profile for viewing.
 * @param onEditClick Callback triggered when a user wants to edit a profile.
 * @param onDeleteClick Callback triggered when a user wants to delete a profile.
 */
@Composable
fun ProfilesContentAntenna(
    state: State<ProfileUiState>,
    onProfileClick: (ProfileItemUI) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit,
) {
    // Computed only on first composition; later changes to state.value.profiles do not replace
    // this value.
    val profilesSelected = remember {
        mutableStateOf(state.value.profiles.filter { it.isSelected }.toMutableList())
    }

    // Rebuilt on every composition from the two theme colours, running top to bottom.
    val brush = Brush.verticalGradient(
        listOf(
            colorResource(id = R.color.colorPrimary),
            colorResource(id = R.color.colorPrimaryVariant)
        )
    )

    // Holds whatever flag blurEffect last reported.
    val isEdit = remember {
        mutableStateOf(false)
    }

    ProfilesBaseScreen(
        list = state.value.profiles,
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .background(brush)
            .blurEffect(onShouldBlurChanged = {
                isEdit.value = it
            }),
        onProfileClick = {
            profilesSelected.value.let { list ->
                if (list.contains(it)) {
                    // isSelected is kept in step with membership in the list, and both change
                    // before onProfileClick runs, so the caller sees the new selection state.
                    it.isSelected = false
                    list.remove(it)
                } else {
                    it.isSelected = true
                    list.add(it)
                }
            }
            onProfileClick(it)
        },
        onEditClick = onEditClick,
        onDeleteClick = onDeleteClick
    )
}
