/*
 * Maps an incoming intent's URI to a deeplink result. The intent must carry data that uses the
 * exampleapp scheme, and the host then chooses player, live TV or details handling. A missing URI,
 * another scheme, an unknown host or a missing required parameter all yield Ignored.
 */
package com.lorlerex.api.repositoriesimpl

import android.content.Intent
import androidx.core.os.bundleOf
import com.lorlerex.common.data.models.general.DeeplinkResult
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.DeeplinkRepository
import cy.com.cyta.cytavisiongo.R

/**
 * Turns the app's links into where they lead: exampleapp://player?channelId= plays the channel,
 * exampleapp://livetv?subjectId= opens live TV on that genre, exampleapp://details?vodId= opens the
 * VOD's details. Anything else is ignored.
 */
class DeeplinkRepositoryImpl(
    private val channelRepository: ChannelRepository
) : DeeplinkRepository {

    suspend fun resolveDeeplink(intent: Intent): DeeplinkResult {
        val uri = intent.data ?: return DeeplinkResult.Ignored
        if (uri.scheme != SCHEME) return DeeplinkResult.Ignored
        return when (uri.host) {
            "player" -> {
                val channelId = uri.getQueryParameter("channelId") ?: return DeeplinkResult.Ignored
                // Any exception from this suspend lookup reaches the caller, because nothing here
                // catches it.
                val channel = channelRepository.getChannelAndProperties(channelId)
                DeeplinkResult.Player(channel.toPlayable())
            }
            "livetv" -> DeeplinkResult.Navigation(
                R.id.liveTvFragment,
                R.id.homeFragment,
                bundleOf("subjectId" to uri.getQueryParameter("subjectId"))
            )
            "details" -> {
                val vodId = uri.getQueryParameter("vodId") ?: return DeeplinkResult.Ignored
                DeeplinkResult.Navigation(R.id.detailsFragment, R.id.homeFragment, bundleOf("vodId" to vodId))
            }
            else -> DeeplinkResult.Ignored
        }
    }

    companion object {
        const val SCHEME = "exampleapp"
    }
}
