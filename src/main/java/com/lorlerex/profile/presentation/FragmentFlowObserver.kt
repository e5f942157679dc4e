package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.ChannelSimple
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFragment
import logging.AppLogger

/**
 * Observes the profile view state on behalf of the fragment selected by [branch].
 */
class FragmentFlowObserver(
    val fragment: BaseFragment,
    val branch: Int,
) : Observer<ProfilesViewState> {

    override fun onChanged(state: ProfilesViewState) {
        // Each branch casts fragment to its own type, and a mismatch throws ClassCastException.
        // Values other than 0–2 expect a ManageProfilesFragment.
        when (branch) {
            0 -> {
                AppLogger.log("ChannelsFlow IsLoading: ${state.isLoading}")
                val f = fragment as ChannelsFragment
                f.handleError(state.error)

                //Update the new ui state with info about change of new list
                val newState = f.profilesViewModel.uiState.value
                // Replaces the contents of the list held by the current state, so every
                // emission shows its items once.
                newState.channelsList.clear()
                @Suppress("UNCHECKED_CAST")
                newState.channelsList.addAll((state.channelsData.first as? List<ChannelSimple>).orEmpty())
                // The ids the backend holds as locked (or favourite) start selected.
                (state.channelsData.second as? List<String>)?.let { ids -> newState.selectedChannelsList.addAll(ids - newState.selectedChannelsList.toSet()) }

                // Pops back only once the state reports success.
                if (state.isSuccessful) f.findNavController().navigateUp()
            }
            1 -> {
                val f = fragment as EditProfileFragment
                f.handleError(state.error)
            }
            2 -> {
                val f = fragment as HeaderListFragment
                f.handleError(state.error)
            }
            else -> {
                AppLogger.log("ProfileFlow IsLoading: ${state.isLoading}")
                val f = fragment as ManageProfilesFragment
                f.handleError(state.error)
            }
        }
    }
}
