/*
 * Shows a parental-rating picker for a profile and saves the chosen rating. The view model is
 * shared at activity scope, so the rating is read from and written to edit or new-profile state
 * that other screens fill. onViewCreated seeds selectedIndex from the profile's current rating,
 * and the Compose screen updates it. onSaveClicked then either creates the new profile or updates
 * the existing one, and navigates back once that finishes.
 */
package com.lorlerex.profile.presentation

import com.lorlerex.common.extensions.isTvDevice
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.FragmentRatingBinding
import com.lorlerex.common.BaseFragment
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper

class RatingFragment : BaseFragment() {

    /**
     * Must be assigned before onCreateView uses it to build the view model; otherwise the lateinit
     * access throws.
     */
    lateinit var factory: MultiViewModelFactory
    private lateinit var viewModel: ProfilesViewModel
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentRatingBinding? = null

    internal var ratingOptions: List<String> = listOf()
    /**
     * Index into ratingOptions, which is also saved as the rating id, so the array order defines
     * the ids.
     */
    internal var selectedIndex: Int = 0

    override fun showsTitle(): Boolean = false

    override fun showsSearchMenu(): Boolean = false

    override fun isLoginCodePage(): Boolean = true

    override fun getTitleText(): String = getString(R.string.ma_edit_changeAvatar)

    override fun shouldShowLogo(): Boolean = false

    /**
     * Reads the shared edit state again on every access instead of keeping a snapshot.
     */
    internal val viewState: EditProfileUiState
        get() = viewModel.editProfileStateCopy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_rating, container, false)
        // Fails early with the resource name if the inflated layout lacks ratingCV, before bind
        // runs.
        val ratingCV = ViewBindings.findChildViewById<ComposeView>(view, R.id.ratingCV)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ratingCV)
            )
        binding = FragmentRatingBinding.bind(view)
        // Activity scope gives the same ProfilesViewModel instance to other fragments of this
        // activity that use this factory, which is how edit state crosses screens.
        viewModel = ViewModelProvider(requireActivity(), factory)[ProfilesViewModel::class.java]
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; any binding!! access after this point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GlobalState.setLoadingFlag(false)
        // If the profile's rating name is not in this array, indexOf returns -1 and
        // coerceAtLeast(0) falls back to the first option.
        ratingOptions = resources.getStringArray(R.array.parental_ratings).toList()
        // The rating the edited profile has now is selected first.
        selectedIndex = ratingOptions.indexOf(viewState.selectedProfile.value.ratingName).coerceAtLeast(0)

        // onOptionSelected writes each choice back to the field, so onSaveClicked reads the latest
        // selection.
        binding!!.ratingCV.setContent {
            RatingScreen(
                onSaveClicked = {
                    onSaveClicked()
                },
                closeClicked = {
                    findNavController().navigateUp()
                },
                selectedIndex = selectedIndex,
                onOptionSelected = { index ->
                    selectedIndex = index
                },
                isTv = isTvDevice()
            )
        }
    }

    fun onSaveClicked() {
        // The create path applies only when the isFromCreate argument is true. A missing bundle or
        // key counts as false and takes the edit path for the existing profile.
        if (arguments?.getBoolean("isFromCreate") == true) {
            // Example: picking index 2 stores ratingOptions[2] as the name and "2" as the id.
            // Navigating back waits for addProfile's callback.
            viewModel.uiState.value.newProfile.value = viewModel.uiState.value.newProfile.value.copy(
                ratingName = ratingOptions[selectedIndex],
                ratingId = selectedIndex.toString(),
            )
            viewModel.addProfile { findNavController().navigateUp() }
        } else {
            val currentRating = viewState.selectedProfile.value.ratingId
            // When the stored rating equals the selection, nothing is saved; the code only clears
            // the global flag and goes back.
            if (currentRating != null && selectedIndex == currentRating.toInt()) {
                GlobalState.subtitlesEnabledState.value = false
                findNavController().navigateUp()
            } else {
                viewState.currentRatingName.value =
                    resources.getStringArray(R.array.parental_ratings).toList()[selectedIndex]
                viewState.currentRatingId.value = if (selectedIndex >= 0) selectedIndex else 0

                // optionsList is cleared before saving, and navigating back happens in
                // setProfileRating's callback.
                lifecycleScope.launch {
                    viewState.optionsList.clear()
                    viewModel.setProfileRating(
                        viewState.currentRatingName.value,
                        viewState.currentRatingId.value,
                        viewState.selectedProfile.value
                    ) {
                        findNavController().navigateUp()
                    }
                    // Runs after setProfileRating returns. If the edited profile is the one stored
                    // as previousUser (default "Guest"), the changeLanguage fragment result asks
                    // its listener to check for a language change.
                    if (PrefsHelper.getStringPref(
                            "previousUser",
                            "Guest"
                        ) == viewState.selectedProfile.value.id
                    ) {
                        setFragmentResult("changeLanguage", bundleOf("checkForLanguageChange" to true))
                    }
                }
            }
        }
    }
}
