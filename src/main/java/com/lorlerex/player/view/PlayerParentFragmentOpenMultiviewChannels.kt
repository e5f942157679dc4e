/*
 * Loads channels and, if any exist, shows the EPG and slides the tabs view in.
 */
package com.lorlerex.player.view

import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding

suspend fun PlayerParentFragment.openMultiviewChannels(isForMultiview: Boolean, viewBinding: FragmentPlayerBinding) {
    viewModel.initChannelsData()
    if (uiState.channelsList.isNotEmpty()) {
        setEpgVisible(true, isForMultiview)
        val startX = viewBinding.multiviewAnchor.width.toFloat()
        // endX sits one tab-view width left of startX, so an anchor of 1080 and tabs of 400 slide
        // from 1080 to 680.
        val endX = startX - viewBinding.tabsComposeView.width

        slideInView(viewBinding.tabsComposeView, startX, endX)
    }
}
