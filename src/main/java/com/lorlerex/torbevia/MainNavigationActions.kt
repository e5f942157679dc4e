/*
 * Runs one action chosen by branch on a target cast per branch: open the player while popping the
 * details screen, reset player state, reset and then exit the process, or, for any other branch,
 * invoke target as a function.
 */
package com.lorlerex.torbevia

import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import cy.com.cyta.cytavisiongo.R
import kotlin.system.exitProcess

class MainNavigationActions(val target: Any, val branch: Int) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                (target as MainActivity).findNavController(R.id.nav_host_fragment).navigate(R.id.playerParentFragment, null, NavOptions.Builder().setPopUpTo(R.id.detailsFragment, true).build())
            }
            1 -> {
                (target as MainActivity).resetPlayerState()
            }
            2 -> {
                (target as MainActivity).resetPlayerState()
                (target as MainActivity).finish()
                exitProcess(0)
            }
            else -> (target as Function0<*>).invoke()
        }
    }
}
