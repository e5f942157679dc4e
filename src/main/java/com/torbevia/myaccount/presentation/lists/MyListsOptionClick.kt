/*
 * Turns a tapped account option into navigation from the given MyListsFragment's NavController.
 * Both continue-watching options open the same kind of destination, differing only in the "VOD" or
 * "PROGRAM" string, and both pass 17. Favourite channels opens the channels screen in favourites
 * mode and also publishes that mode through GlobalState. Reminders passes the profile currently
 * held in GlobalState. Any other option goes to its destId and does nothing when that is null.
 */
package com.torbevia.myaccount.presentation.lists

import androidx.navigation.fragment.findNavController
import channels.ChannelsDirections
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import app.crash.GlobalState

class MyListsOptionClick(private val fragment: MyListsFragment) : (OptionItem) -> Unit {
    override fun invoke(optionItem: OptionItem) {
        when (optionItem) {
            OptionItem.CONTINUE_WATCHING -> fragment.findNavController()
                .navigate(CreateProfileNavDirections("VOD", 17))

            OptionItem.CONTINUE_WATCHING_CATCHUP -> fragment.findNavController()
                .navigate(CreateProfileNavDirections("PROGRAM", 17))

            OptionItem.FAVORITE_CHANNELS -> {
                fragment.findNavController().navigateWithAnimationTo(
                    ChannelsDirections(ChannelsUiMode.MODE_FAVORITES)
                )
                GlobalState.channelsModeLiveData.value =
                    ChannelsUiMode.MODE_FAVORITES
            }

            OptionItem.REMINDERS -> {
                // The cast throws if the selected item is not a ProfileItemUI, and that includes a
                // null value.
                val selectedProfile = GlobalState.selectedItemStateFlow.value as ProfileItemUI
                fragment.findNavController().navigateWithAnimationTo(
                    CreateProfileNavDirections(selectedProfile)
                )
            }

            else -> {
                optionItem.destId?.let {
                    fragment.findNavController().navigate(it)
                }
            }
        }
    }
}
