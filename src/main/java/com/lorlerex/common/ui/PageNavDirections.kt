/*
 * Builds a navigation target and its argument bundle. Each of the three constructors sets kind,
 * destinationId and args once, and actionId and arguments simply return the last two.
 */
package com.lorlerex.common.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.player.MultiviewFragment
import com.lorlerex.player.PlayerFragment
import cy.com.cyta.cytavisiongo.R

class PageNavDirections : NavDirections {
    // Which of the constructors built this instance
    val kind: Int
    val destinationId: Int
    val args: Bundle

    constructor(subjectId: String?, title: String?, actionId: Int) {
        kind = 0
        destinationId = actionId
        args = Bundle().apply { putString("subjectId", subjectId);putString("title", title) }
    }

    constructor(playerFragment: PlayerFragment, playable: Playable?) {
        kind = 1
        // Throws if the player is not hosted in a MultiviewFragment; that parent's lastPlayerId is
        // stored under "parentalPin".
        val fragment = playerFragment.parentFragment as MultiviewFragment
        destinationId = R.id.detailsFragment
        args = Bundle().apply { putBoolean("fromMultiview", true);putParcelable("playable", playable);putString("parentalPin", fragment.lastPlayerId) }
    }

    constructor(type: MenuItemType) {
        kind = 2
        // A type without its own destination opens dynamicDataFragment, keyed by the type's
        // abbreviation as pageAlias.
        destinationId = type.destId ?: R.id.dynamicDataFragment
        args = bundleOf("pageAlias" to type.abbreviation, "showTitle" to type.showTitle, "pageTitle" to type.stringText)
    }

    override val actionId: Int get() = destinationId
    override val arguments: Bundle get() = args
}
