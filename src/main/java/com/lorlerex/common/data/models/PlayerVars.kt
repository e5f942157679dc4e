/*
 * Groups the state kept for one player: the player itself, live data for message results and
 * playables, an optional title updater, and ad views.
 */
package com.lorlerex.common.data.models

import androidx.lifecycle.MutableLiveData
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.common.data.models.titles.TitleUpdater
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.common.repositories.MessageResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The video ad view is a state flow starting at null, so collectors see each ad view swap.
 */
data class PlayerVars(val videoPlayer: BasePlayer, var playerPlayable: MutableLiveData<MessageResult> ,
                      val observablePlayable: MutableLiveData<Playable>,
                      var titleUpdater: TitleUpdater? = null,
                      var videoAdView: MutableStateFlow<AdvertisementView?> = MutableStateFlow(null),
                      var imageAdView: AdvertisementView? = null)
