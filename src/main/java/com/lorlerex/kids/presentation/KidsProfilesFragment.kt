/*
 * Lists kids profiles and routes each tap to a login, a new-profile name dialog or a parental-PIN
 * check before avatar editing. onViewCreated builds the adapter with one click handler, gets
 * KidsViewModel from the injected factory, observes its view state and asks for the profiles.
 * Logins go through the view model with callbacks that either navigate to category choice or show
 * errors, in the dialog when there is one. The binding and adapter exist only between onCreateView
 * and onDestroyView, while back and the exit button both navigate to the main screen.
 */
package com.lorlerex.kids.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.os.bundleOf
import cy.com.cyta.cytavisiongo.databinding.FragmentKidsProfilesBinding
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import app.kids.dialog.KidsDialogHandler
import com.lorlerex.common.extensions.addBackPressHandler
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.restartWithFlavorTheme
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R
import dialog.DialogState
import dialog.DialogTypes
import app.injection.MultiViewModelFactory
import javax.inject.Inject
import app.crash.GlobalState

class KidsProfilesFragment : BaseFragment() {

    /**
     * Instance
     */
    private var binding: FragmentKidsProfilesBinding? = null
    /**
     * Assigned at the end of onViewCreated, so loginUser only works after the view is set up,
     * which click handlers guarantee.
     */
    internal lateinit var viewModel: KidsViewModel
    private var profilesAdapter: KidsProfilesAdapter? = null

    /** Shows the kids profiles read; an error goes to the error handler. */
    private val profilesObserver = Observer<KidsViewState> { state ->
        state.error?.let { handleError(it) }
        // The list is submitted even when an error was reported, so a state carrying both shows
        // the error and still refreshes the profiles.
        profilesAdapter?.submitList(state.profiles)
    }

    @Inject
    lateinit var factory: MultiViewModelFactory

    @Inject
    lateinit var errorRepository: ErrorRepository

    /**
     * Methods
     */

    /** The kid profile whose avatar is being edited. */
    internal var avatarId: String? = null

    /** Opens the avatar choice of the kid profile (its parental PIN was accepted). */
    internal fun editProfile(profileId: String?) {
        // The "isEdit" and "profileId" keys must match what the avatars screen reads from its
        // arguments.
        findNavController().navigate(
            R.id.kidsProfilesAvatarsFragment,
            bundleOf("isEdit" to true, "profileId" to profileId)
        )
    }

    /**
     * The dialog's listener gets this fragment, so the PIN result comes back here; avatarId is set
     * by the click handler just before this is shown.
     */
    private fun showParentalPinDialog() {
        val dialog = GeneralDialogFragment()
        dialog.setDataAndListener(
            DialogState(
                DialogTypes.INPUT,
                getString(R.string.ma_edit_confirm_parental_pin),
                getString(R.string.gen_pin_length, 4),
                getString(R.string.gen_ok),
                getString(R.string.gen_cancel),
                true,
                iconRes = R.drawable.ic_baseline_lock_24,
                inputHint = getString(R.string.settings_pin_label)
            ),
            EditProfileAction(this)
        )
        dialog.show(childFragmentManager, "parentalPinDialog")
    }

    private fun showCreateProfileNameDialog(isPinEntry: Boolean) {
        val dialog = GeneralDialogFragment()
        dialog.setDataAndListener(
            DialogState(
                DialogTypes.INPUT,
                getString(R.string.ma_edit_profileName),
                getString(R.string.gen_create_profile_name_allow),
                getString(R.string.gen_save),
                getString(R.string.gen_cancel),
                true,
                iconRes = R.drawable.ic_baseline_person_24,
                inputHint = getString(R.string.ma_edit_profileName)
            )
            ,
            // Save leads to the rating step with the name typed.
            KidsDialogHandler(0, this, true)
        )
        dialog.show(childFragmentManager, "createProfileNameDialog")
    }


    /**
     * Wrong-PIN feedback goes inside the dialog when one is open; otherwise, and for errors that
     * are not ErrorItemUI, it falls back to handleError.
     */
    internal fun handleLoginError(error: Throwable, dialog: GeneralDialogFragment?) {
        if (error is ErrorItemUI) {
            // This cast throws ClassCastException if the injected ErrorRepository is not an
            // ErrorMessageMapper.
            val errorType = (errorRepository as ErrorMessageMapper).classifyError(error)

            // Only WrongPin and Authentication carry a remaining count; every other type gives
            // null and so no attempts text.
            val remainingAttempts = when (errorType) {
                is ErrorTypeUI.WrongPin -> errorType.remainingTimes
                is ErrorTypeUI.Authentication -> errorType.remainingTimes
                else -> null
            }

            // Leading space joins it to the wrong-input text, e.g. remainingTimes 2 gives the
            // wrong-input string, a space, the attempts label, a space and 2; null gives an empty
            // suffix.
            val attemptsMessage = remainingAttempts?.let {
                " ${getString(R.string.switch_profile_remaining_attempts)} $it"
            } ?: ""

            if (dialog != null) {
                dialog.showInputErrors(
                    getString(R.string.gen_wrong_input) + attemptsMessage,
                    listOf(dialog.getTextInputContainer())
                )
            } else {
                handleError(error)
            }
        } else {
            handleError(error)
        }
    }

    private fun loginUser(selectedProfileRec: ProfileItemUI, input: String, dialog: GeneralDialogFragment?) {
        // Fails fast with IllegalStateException if called while no view exists.
        checkNotNull(binding)

        viewModel.loginUser(
            selectedProfileRec,
            input,
            onSuccess = { success ->
                if (success) {
                    findNavController()
                        .navigate(KidsProfilesFragmentDirections.actionToChooseCategoryFragment())

                    // Dismissed after navigating; with no dialog (a plain tap) this is a no-op.
                    dialog?.dismiss()

                } else if (dialog != null) {
                    // The false result shows no attempts count, unlike the error path in
                    // handleLoginError.
                    dialog.showInputErrors(
                        getString(R.string.gen_wrong_input),
                        listOf(dialog.getTextInputContainer())
                    )
                }
            },
            onError = { error ->
                handleLoginError(error, dialog)
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered at attach so back leaves for the main screen instead of popping to an earlier
        // kids screen.
        addBackPressHandler(this) {
            findNavController().navigate(
                KidsProfilesFragmentDirections.actionKidsProfilesToMainScreen()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_kids_profiles, container, false)
        binding = FragmentKidsProfilesBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so the fragment holds no views after destruction; onViewCreated builds
        // a fresh adapter.
        profilesAdapter = null
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Checked before super so a missing binding fails before any setup runs.
        checkNotNull(binding)
        super.onViewCreated(view, savedInstanceState)

        // Cleared each time the view is created, so a loading state from a previous screen does
        // not carry over.
        GlobalState.setLoadingFlag(false)

        binding!!.apply {

            // Exit kids mode: turn it off (flavor theme restart), then leave for the profile picker, as back does.
            btnExitKidsMode.setOnClickListener {
                // The theme restart is requested first, then navigation runs in the same click.
                requireActivity().restartWithFlavorTheme()
                findNavController().navigate(KidsProfilesFragmentDirections.actionKidsProfilesToMainScreen())
            }


            // A tapped profile logs in with empty input and no dialog. A false result then shows
            // nothing, and errors always go through handleError.
            // The edit button asks for the parental PIN before the avatar can be changed.
            val handler: (ProfileItemUI, Int) -> Unit = { profile, viewId ->
                if (viewId == R.id.imgEdit) {
                    avatarId = profile.id
                    showParentalPinDialog()
                } else if (profile.profileType == ProfileTypeUI.Create) {
                    showCreateProfileNameDialog(false)
                } else {
                    loginUser(profile, "", null)
                }
            }
            // A new adapter per view, since the old one was dropped in onDestroyView.
            profilesAdapter = KidsProfilesAdapter(handler)
            recProfiles.adapter = profilesAdapter
        }

        // Scoped to the fragment, so the same view model survives view recreation while profiles
        // are requested again below.
        viewModel = ViewModelProvider(this, factory)[KidsViewModel::class.java]
        observeLiveData(viewModel.viewState, this, profilesObserver)
        viewModel.getProfiles()
    }
}
