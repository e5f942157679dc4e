/*
 * Holds a (ChannelSimple) -> Unit function object whose receiver must be a ChannelsFragment.
 * Invoking it toggles a channel exactly as ChannelsFragment.onClick does: it marks the fragment as
 * changed and moves the channel id between the selected, deleted and favourites lists in the view
 * model's ui state.
 */
package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.ChannelSimple
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChannelToggleReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ChannelSimple) -> Unit {


    /**
     * If the receiver is not a ChannelsFragment, the cast below throws ClassCastException.
     */
    override fun invoke(channel: ChannelSimple) {
        (receiver as ChannelsFragment).also { channelsFragment ->
            with(channelsFragment) {
                hasChanges = true
                if (profilesViewModel.uiState.value.selectedChannelsList.contains(channel.id)) {
                    profilesViewModel.uiState.value.selectedChannelsList.remove(channel.id)
                    profilesViewModel.uiState.value.deletedChannelsList.add(channel.id)
                    profilesViewModel.uiState.value.favoritesChannelsList.remove(channel.id)
                } else {
                    profilesViewModel.uiState.value.selectedChannelsList.add(channel.id)
                    profilesViewModel.uiState.value.deletedChannelsList.remove(channel.id)
                    profilesViewModel.uiState.value.favoritesChannelsList.add(channel.id)
                }
            }
        }
    }
}
