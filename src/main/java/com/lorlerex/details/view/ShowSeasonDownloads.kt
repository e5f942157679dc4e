package com.lorlerex.details.view

import auth.AuthNavigator

import com.lorlerex.common.data.utils.PreferenceUtils

/**
 * Downloads every episode of the currently selected season.
 */
class ShowSeasonDownloads(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        if (PreferenceUtils.getUserId(context).isEmpty()) {
            AuthNavigator.requestLogin(true)
        } else {
            // selectedSeason is used as a list index. get throws if it falls outside the seasons
            // list.
            val seasonIndex = fragment.detailsState.selectedSeason.value.toInt()
            val season = fragment.detailsState.playable.value.seasons?.get(seasonIndex)
            if (season != null) {
                val episodes = season.episodes
                // A null season list or an empty episode list downloads nothing.
                if (!episodes.isNullOrEmpty()) {
                    fragment.downloadItems(episodes)
                }
            }
        }
    }
}
