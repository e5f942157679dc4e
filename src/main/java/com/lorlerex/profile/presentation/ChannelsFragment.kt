/*
 * Edits a profile's channel list in one of two modes: favourites or locked channels. The "mode"
 * argument chooses the mode, and the title follows it. onViewCreated reads the arguments, gets a
 * fragment-scoped ProfilesViewModel, starts the channel fetch, empties the pending lists and sets
 * the Compose content. Each tap goes through onClick. Leaving goes through handleBack, which asks
 * whether to save when hasChanges is set. saveChanges sends both pending lists to
 * createOrDeleteAction.
 */
package com.lorlerex.profile.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import cy.com.cyta.cytavisiongo.databinding.FragmentChannelsBinding
import dialog.AppDialog
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.extensions.BackPressedHandler
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import cy.com.cyta.cytavisiongo.R

class ChannelsFragment : BaseFragment() {

    lateinit var factory: MultiViewModelFactory
    var uiMode = ChannelsUiMode.MODE_FAVORITES
    /**
     * Set by any channel tap and read by handleBack to decide whether leaving needs a confirmation
     * dialog.
     */
    var hasChanges = false
    lateinit var profilesViewModel: ProfilesViewModel
    var binding: FragmentChannelsBinding? = null
    override fun shouldShowLogo(): Boolean = false

    override fun isLoginCodePage(): Boolean = true

    override fun getTitleText(): String =
        if (uiMode == ChannelsUiMode.MODE_FAVORITES) getString(R.string.gen_favorite_channels) else getString(R.string.ma_edit_ManageLockedChannels)

    override fun showsTitle() = false

    override fun showsSearchMenu() = false

    override fun onAttach(context: Context) = super.onAttach(context).also {
        // Registering with this fragment as lifecycle owner ties the back handler to the
        // fragment's lifecycle, so it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 3))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChannelsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        with(binding!!) {
            // Detaches the adapter while the binding is still set; this has to happen before
            // binding is nulled below.
            gridView?.adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            // The "mode" int is used as an index into ChannelsUiMode.values(). A missing key
            // yields 0, the first constant, and an out-of-range value throws.
            uiMode = ChannelsUiMode.values()[requireArguments().getInt("mode")]
            GlobalState.setLoadingFlag(false)
            profilesViewModel = ViewModelProvider(this@ChannelsFragment, factory).get(ProfilesViewModel::class.java)
            profilesViewModel.viewState.observeLiveData(this@ChannelsFragment, backCallback)

            profilesViewModel.editProfileStateCopy.value.profileId.value = requireArguments().getString("profileId")
            // Channels are fetched only when a profile id was passed. With no id nothing loads,
            // and saveChanges later does nothing.
            profilesViewModel.editProfileStateCopy.value.profileId.value?.apply {
                profilesViewModel.fetchChannelsData(uiMode, this, requireArguments().getBoolean("isKid"))
            }
            // The pending favourite and deleted lists are emptied on each view creation, so
            // saveChanges cannot resend earlier changes. selectedChannelsList is left untouched.
            with(profilesViewModel.uiState.value.favoritesChannelsList) { clear() }
            with(profilesViewModel.uiState.value.deletedChannelsList) { clear() }
            composeView?.setContent { FragmentContentLambda(this@ChannelsFragment, 0)() }
            super.onViewCreated(view, savedInstanceState)
        }
    }

    fun handleBack() {
        // With unsaved taps the user gets a non-cancelable dialog whose buttons run
        // NavigationAction cases 0 and 1; otherwise the screen just navigates up.
        when (hasChanges) {

            true -> GlobalState.appDialogState.value = AppDialog(
                type = MessageType,
                title = DialogTitle(text = getTitleText()),
                message = DialogText(getString(R.string.ma_edit_verifyMsg)),
                positiveButton = DialogButton(text = getString(R.string.gen_save)),
                negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
                isCancelable = false,
                onPositiveClick = NavigationAction(this, 0),
                onNegativeClick = NavigationAction(this, 1)
            )

            false -> findNavController().navigateUp()
        }
    }

    fun saveChanges() {
        // Both lists are copied into sets, so an id that appears twice is sent once.
        profilesViewModel.editProfileStateCopy.value.profileId.value?.also { profileId ->
            profilesViewModel.createOrDeleteAction(
                profilesViewModel.uiState.value.favoritesChannelsList.toSet(),
                profilesViewModel.uiState.value.deletedChannelsList.toSet(),
                profileId,
                uiMode
            )
        }
    }

    val backCallback = FragmentFlowObserver(this, 0)

    /**
     * A tap on a channel: a selected channel moves to the deleted list; any other channel becomes
     * selected and favourite. Either way there are changes to save.
     */
    fun onClick(channel: ChannelSimple) {
        hasChanges = true
        with(profilesViewModel.uiState.value) {
            // For example, start with selected {5} and favourites {}. Tapping 5 leaves selected {}
            // and deleted {5}. Tapping 5 again gives selected {5}, deleted {} and favourites {5}.
            if (selectedChannelsList.contains(channel.id)) {
                selectedChannelsList.remove(channel.id)
                deletedChannelsList.add(channel.id)
                favoritesChannelsList.remove(channel.id)
            } else {
                selectedChannelsList.add(channel.id)
                deletedChannelsList.remove(channel.id)
                favoritesChannelsList.add(channel.id)
            }
        }
    }
}
