/*
 * Looks up the programs currently airing on one channel through the live-program repository.
 */
package com.lorlerex.live.view

import com.lorlerex.common.data.models.ChannelSimple

suspend fun LiveViewModel.currentProgramForChannel(channelSimple: ChannelSimple) =
    liveProgramForChannelUseCase.repository.getCurrentProgramForChannel(channelSimple)
