/*
 * Turns recommendation API responses into Playable lists for the UI and posts learning actions
 * back to the same API. Each method reads its request context at call time from shared global
 * sources: the selected profile in GlobalState, the stored app language, and the device_domain
 * integer resource. The results therefore follow whichever profile is selected at the moment of
 * the call. The class holds no state of its own beyond the injected api and application.
 */
package com.lorlerex.recommendations.domain

import android.app.Application
import config.AppConfig
import app.crash.GlobalState
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.recommendations.data.RecommendationsApi
import com.lorlerex.recommendations.data.model.LearningActionsRequest
import cy.com.cyta.cytavisiongo.R

/**
 * Every call here checks AppConfig.recommendationsEnabled first; when it is off, the lists come back empty and
 * no request is made.
 */
class RecommendationsRepositoryImpl(
    private val api: RecommendationsApi,
    private val application: Application
) : RecommendationsRepository {

    /**
     * No parameters are sent here. A null data field gives an empty list. Exceptions from the api
     * call are not caught, so they reach the caller.
     */
    override suspend fun getTopSearches(): List<Playable> {
        if (!AppConfig.recommendationsEnabled) return emptyList()
        return api
            .getTopSearches()
            .data
            ?.map {
                // top searches are shown without these two details
                it.toPlayable(null).copy(
                    genres = null,
                    duration = null
                )
            } ?: emptyList()
    }

    override suspend fun getTopWeekly(): List<Playable> {
        if (!AppConfig.recommendationsEnabled) return emptyList()
        return api
            .getTopWeekly()
            .data
            ?.map {
                it.toPlayable(null)
            } ?: emptyList()
    }

    override suspend fun getTopPicksForUser(): List<Playable> {
        if (!AppConfig.recommendationsEnabled) return emptyList()
        // The safe cast yields null when the selected item is not a ProfileItemUI. The id and
        // ratingName then become empty strings through orEmpty below.
        val userId = (GlobalState.selectedItemStateFlow.value as? ProfileItemUI)?.id
        // Reads the "appLanguage" preference with a null default. When no language has been
        // stored, lang is sent as an empty string.
        val language = PrefsHelper.getStringPref("appLanguage", null)
        val rating = (GlobalState.selectedItemStateFlow.value as? ProfileItemUI)?.ratingName
        // The domain comes from a resource, so its value can vary with the resource configuration
        // the app is built or run with.
        val domain = application.resources.getInteger(R.integer.device_domain)
        return api
            .getTopPicksForUser(
                targetId = userId.orEmpty(),
                lang = language.orEmpty(),
                maxRating = rating.orEmpty(),
                deviceDomain = domain
            )
            .data
            ?.map {
                it.toPlayable(null)
            } ?: emptyList()
    }

    override suspend fun getSimilarRecommendations(
        id: String?,
        uid: String?,
        title: String?
    ): List<Playable> {
        // Only id is used as targetId. Unlike getTopPicksForUser, the selected profile's id is not
        // sent, though its rating still limits results.
        if (!AppConfig.recommendationsEnabled) return emptyList()
        val language = PrefsHelper.getStringPref("appLanguage", null)
        val rating = (GlobalState.selectedItemStateFlow.value as? ProfileItemUI)?.ratingName
        val domain = application.resources.getInteger(R.integer.device_domain)
        return api
            .getSimilarRecommendations(
                targetId = id.orEmpty(),
                lang = language.orEmpty(),
                maxRating = rating.orEmpty(),
                deviceDomain = domain
            )
            .data
            ?.map {
                it.toPlayable(null)
            } ?: emptyList()
    }

    /**
     * mapIndexed passes index + 1 to toPlayable, so the first returned item gets 1 and the tenth
     * gets 10. Every other list method passes null instead.
     */
    override suspend fun getTop10Movies(): List<Playable> {
        if (!AppConfig.recommendationsEnabled) return emptyList()
        val language = PrefsHelper.getStringPref("appLanguage", null)
        val rating = (GlobalState.selectedItemStateFlow.value as? ProfileItemUI)?.ratingName
        val domain = application.resources.getInteger(R.integer.device_domain)
        return api
            .getTop10Movies(
                lang = language.orEmpty(),
                maxRating = rating.orEmpty(),
                deviceDomain = domain
            )
            .data
            ?.mapIndexed { index, recommendation ->
                recommendation.toPlayable(index + 1)
            } ?: emptyList()
    }

    /**
     * Works like getTop10Movies, with the same language, rating and domain inputs and the same
     * 1-based positions, but calls the series endpoint.
     */
    override suspend fun getTop10Series(): List<Playable> {
        if (!AppConfig.recommendationsEnabled) return emptyList()
        val language = PrefsHelper.getStringPref("appLanguage", null)
        val rating = (GlobalState.selectedItemStateFlow.value as? ProfileItemUI)?.ratingName
        val domain = application.resources.getInteger(R.integer.device_domain)
        return api
            .getTop10Series(
                lang = language.orEmpty(),
                maxRating = rating.orEmpty(),
                deviceDomain = domain
            )
            .data
            ?.mapIndexed { index, recommendation ->
                recommendation.toPlayable(index + 1)
            } ?: emptyList()
    }

    /**
     * The learningActions response is ignored. Null action, properties or userId are passed into
     * the request as-is rather than turned into empty strings.
     */
    override suspend fun sendLearningActions(
        action: String?,
        properties: Properties?
    ) {
        if (!AppConfig.recommendationsEnabled) return
        // This is null when no profile is selected, and the request is still sent with a null
        // userId.
        val userId = (GlobalState.selectedItemStateFlow.value as? ProfileItemUI)?.id
        api.learningActions(
            request =
                LearningActionsRequest(
                    itemId = action,
                    userId = userId,
                    properties = properties
                )
        )
    }
}
