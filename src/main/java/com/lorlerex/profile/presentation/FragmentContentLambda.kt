/*
 * Composes one profile screen by branch: channels, edit profile, help hub, name entry or parental
 * rating. Each branch casts fragment to the type it needs and keeps its callbacks with remember so
 * they survive recomposition. It then passes fragment or view-model state into the screen
 * composable. Only branch 2 treats fragment as a nullable String, and any branch above 3 takes the
 * rating path.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import antenna.NameStep
import antenna.RatingStep
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.player.view.composables.mobile.ComposeSwitchLambda
import com.lorlerex.profile.presentation.composables.ChannelsScreen
import com.lorlerex.profile.presentation.composables.EditProfilesMobileScreen
import com.lorlerex.profile.presentation.composables.EditProfilesUI
import androidx.navigation.fragment.findNavController
import com.lorlerex.profile.presentation.composables.HelpHubScreen
import cy.com.cyta.cytavisiongo.R

/**
 * Compose content for the screen selected by [branch]; [fragment] is the owning fragment,
 * or the help path for the help hub screen.
 */
class FragmentContentLambda(
    val fragment: Any?,
    val branch: Int,
) {

    @Composable
    operator fun invoke() {
        when (branch) {
            0 -> {
                val f = fragment as ChannelsFragment
                // Each collectAsState call subscribes to uiState separately, and any new emission
                // recomposes this branch.
                val favoriteList = f.profilesViewModel.uiState.collectAsState().value.channelsList

                val filteredChannels = f.profilesViewModel.uiState.collectAsState().value.selectedChannelsList

                // Keyed on the fragment, so ChannelsScreen gets the same function reference across
                // recompositions.
                val onClickLambda = remember(f) { f::onClick }
                ChannelsScreen(
                    list = favoriteList,
                    filteredChannels = filteredChannels,
                    uiMode = f.uiMode,
                    onClick = onClickLambda,
                )
            }

            1 -> {
                val f = fragment as EditProfileFragment
                val viewModel = f.viewModel
                val editMode = f.editProfileMode ?: EditProfileMode.GENERAL

                val handleOptionItemClickLambda = remember(f) {
                    f::handleOptionItemClick
                }

                // Captures the fragment and navigates to the manage-profiles destination when the
                // screen's action fires.
                val actionHandler = remember(f) {
                    { f.findNavController().navigate(R.id.manageProfilesFragment) }
                }

                EditProfilesMobileScreen(
                    viewModel.editProfileState,
                    editMode,
                    handleOptionItemClickLambda,
                    EditProfilesUI.OLD,
                    actionHandler,
                )
            }

            2 -> {
                // A null path composes nothing.
                val f = fragment as String?
                if (f != null) HelpHubScreen(f)
            }

            3 -> {
                val f = fragment as NameFragment
                val onNameChangeLambda = remember(f) {
                    // The two handlers differ only in their number: 0 handles text changes and 1
                    // handles the confirmed name.
                    NameChangeHandler(f, 0)
                }
                val onNameValidLambda = remember(f) {
                    NameChangeHandler(f, 1)
                }

                NameStep(
                    onTextChange = { onNameChangeLambda(it) },
                    onNameSelected = { onNameValidLambda(it) }
                )
            }

            else -> {
                val f = fragment as RatingFragment
                // The options are reloaded and written back to the fragment on every
                // recomposition, before the screen reads them.
                val options = f.resources.getStringArray(R.array.parental_ratings).toList()
                f.ratingOptions = options

                // A rating name missing from the list makes indexOf return -1, which coerceAtLeast
                // turns into 0, so the first option is preselected. A name at position 2 keeps
                // index 2.
                f.selectedIndex =
                    options.indexOf(f.viewState.selectedProfile.value.ratingName).coerceAtLeast(0)

                // The trailing Unit makes the lambda return Unit instead of navigateUp's Boolean.
                val onBackLambda = remember(f) { { f.findNavController().navigateUp(); Unit } }
                val onSwitchLambda = remember { ComposeSwitchLambda(8) }

                val onClickLambda = remember(f) {
                    RatingDialogCallback(
                        f,
                        1
                    )
                }

                // Picking a rating only writes the fragment's selectedIndex. Creating the profile
                // goes through the remembered RatingDialogCallback with number 1.
                RatingStep(
                    listOfRatings = f.ratingOptions,
                    hideStepper = true,
                    ratingIndex = f.selectedIndex,
                    onBackButtonClicked = onBackLambda,
                    onCreateProfile = { onClickLambda(it) },
                    onRatingSelected = { f.selectedIndex = it }
                )
            }
        }
    }
}
