/*
 * Runs one navigation or menu action chosen when the handler is built, so it can be passed on as a
 * no-argument callback. The branch value picks the path. Branches 0 and 1 clear the player state
 * in GlobalState and then navigate the main NavController to destinationId. Any other branch
 * treats destinationId as a menu item id: it either sends the action to whichever fragment is
 * current or opens the remote or search screen with animation. The handler keeps no state between
 * calls, so one instance can be invoked more than once.
 */
package com.lorlerex.torbevia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.crash.GlobalState
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.player.view.PlayerParentFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment
import com.torbevia.myaccount.presentation.bookmarks.BookmarksFragment
import com.torbevia.myaccount.presentation.mylist.MyListFragment
import com.torbevia.myaccount.presentation.rates.RatesFragment
import com.torbevia.myaccount.presentation.viewinghistory.MyViewingHistoryFragment
import cy.com.cyta.cytavisiongo.R

/**
 * branch and destinationId are fixed at construction, and all work happens in invoke.
 */
class MenuActionHandler(
    val activity: MainActivity,
    val destinationId: Int,
    val branch: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (branch) {
            0 -> {
                // Both numbered branches clear the player state before calling navigate.
                GlobalState.resetPlayerState()
                activity.findNavController(R.id.nav_host_fragment).navigate(destinationId)
            }
            1 -> {
                GlobalState.resetPlayerState()
                activity.findNavController(R.id.nav_host_fragment).navigate(destinationId)
            }
            else -> {
                // destinationId holds the selected app bar menu item
                when (destinationId) {
                    // Each safe cast yields null unless the current fragment is that type, so only
                    // the calls for the matching type run. If no type matches, Delete does
                    // nothing.
                    R.id.menuDelete -> {
                        (activity.getCurrentFragment() as? BookmarksFragment)?.showDeleteDialog(false)
                        (activity.getCurrentFragment() as? MyListFragment)?.showDeleteDialog(false)
                        (activity.getCurrentFragment() as? MyViewingHistoryFragment)?.let {
                            // toMutableList builds a new list, so deleteItems gets a list separate
                            // from the adapter's selectedItems collection.
                            it.deleteItems(it.adapter.selectedItems.toMutableList())
                        }
                        (activity.getCurrentFragment() as? RatesFragment)?.let {
                            it.deleteItems(it.adapter.selectedItems.toMutableList())
                        }
                        (activity.getCurrentFragment() as? MyRemindersComposableFragment)?.deleteSelectedReminders()
                    }
                    // Lock and Multiview act only while a PlayerParentFragment is current. With
                    // any other fragment the cast gives null and the item does nothing. Menu ids
                    // not listed here fall through the when and do nothing.
                    R.id.menuLock -> {
                        (activity.getCurrentFragment() as? PlayerParentFragment)?.setControlsLocked(true)
                    }
                    R.id.menuMultiview -> {
                        (activity.getCurrentFragment() as? PlayerParentFragment)?.openMultiviewChannels(true)
                    }
                    R.id.menuRemote -> {
                        // ActionOnlyNavDirections carries no arguments, so the remote and search
                        // screens open without a Bundle.
                        activity.navController.navigateWithAnimationTo(
                            ActionOnlyNavDirections(R.id.remoteFragment),
                        )
                    }
                    R.id.menuSearch -> {
                        activity.navController.navigateWithAnimationTo(
                            ActionOnlyNavDirections(R.id.searchParentFragment),
                        )
                    }
                }
            }
        }
    }
}
