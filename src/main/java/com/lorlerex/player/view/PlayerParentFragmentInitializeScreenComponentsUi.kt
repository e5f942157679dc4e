/*
 * Loads channel data, builds two tabs, all channels (id 0) and favourite channels (id 1), and sets
 * them into the tabs Compose view, which is left invisible.
 */
package com.lorlerex.player.view

import android.view.View
import com.lorlerex.common.data.models.ui.TabItemUI
import cy.com.cyta.cytavisiongo.R

suspend fun PlayerParentFragment.initializeScreenComponentsUi() {
    viewModel.initChannelsData()

    val liveTvTabItem = TabItemUI(
        id = 0,
        name = resources.getString(R.string.livetv_all_channels)
    )

    val favouritesTabItem = TabItemUI(
        id = 1,
        name = resources.getString(R.string.gen_favorite_channels)
    )

    val tabs = listOf(
        liveTvTabItem,
        favouritesTabItem,
    )

    binding!!.apply {
        // INVISIBLE, unlike GONE, keeps the view laid out, so its width stays available for the
        // slide-in in openMultiviewChannels.
        tabsComposeView.visibility = View.INVISIBLE
        tabsComposeView.setContent {
            PlayerTabsContent(this@initializeScreenComponentsUi, tabs)()
        }
    }
}
