package com.lorlerex.api.repositoriesimpl

import android.app.Application
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.data.models.requests.DeleteBookmarkRequest
import com.lorlerex.common.data.models.requests.DeleteFavoriteRequest
import com.lorlerex.common.data.models.requests.ModifyPasswordRequest
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.RecommendationsRepository
import cy.com.cyta.cytavisiongo.R

class MyAccountRepositoryImpl(
    application: Application,
    internal val cytaApi: CytaApi,
    private val favoritesRepository: FavoritesRepositoryImpl,
    private val bookmarksRepository: BookmarksRepositoryImpl,
    private val recommendationsRepository: RecommendationsRepository,
    val channelRepository: ChannelRepository
) {
    val vodWaterfallLimit = application.resources.getInteger(R.integer.vod_waterfall_limit)

    suspend fun deleteBookmarks(subscriberId: String?, keyitems: List<Int>) {
        try {
            // Types and keys are parallel lists with one entry per key item.
            val deleteRequest = DeleteBookmarkRequest(
                bookmarkTypes = List(keyitems.size) { subscriberId.orEmpty() },
                itemIDs = keyitems.map { it.toString() },
                deleteType = 0
            )
            // If this call throws, the catch skips every local bookmark deletion.
            safeApiCall(true) { cytaApi.deleteBookmarks(deleteRequest) }
            keyitems.forEach {
                bookmarksRepository.deleteById(it.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike deleteBookmarks, this has no try/catch, so failures reach the caller.
     */
    suspend fun deleteMyList(keyitems: List<String>) {
        val deleteRequest = DeleteFavoriteRequest(
            contentTypes = List(keyitems.size) { "VOD" },
            contentIDs = keyitems.map { it.toString() },
            deleteType = 0
        )
        safeApiCall(true) { cytaApi.deleteFavorite(deleteRequest) }

        val properties = Properties(favorite = false)
        // Each removed favourite also sends a learning action marked not disliked.
        keyitems.forEach {
            favoritesRepository.delete(it)
            recommendationsRepository.sendLearningActions(it, properties)
        }
    }

    /** Changes the subscriber's login password (type 1); a wrong old password throws the server's error. */
    suspend fun changePassword(oldPassword: String, newPassword: String) {
        safeApiCall(true) { cytaApi.modifyPassword(ModifyPasswordRequest(oldPassword, newPassword, newPassword, type = 1)) }
    }

    /** One page of the profile's my list (favourite VODs, newest first): vodWaterfallLimit items from offset. */
    suspend fun getMyList(offset: Int): List<Playable> =
        safeApiCall(true) { cytaApi.queryFavorite(QueryFavoriteRequest("-1", listOf("VOD"), vodWaterfallLimit, offset, "FAVO_TIME:DESC")) }
            .favorites?.mapNotNull { it.VOD?.toPlayable() }.orEmpty()
}
