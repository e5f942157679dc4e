package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.GetPlaybillDetailRequest
import com.lorlerex.common.data.models.requests.GetVODDetailRequest

/**
 * Both fetches go through safeApiCall with showErrorMessage set, so they share that helper's error
 * handling.
 */
class PlayerDetailsRepositoryImpl (
    private val cytaApi: CytaApi,
    private val playbillListRepository: PlaybillListRepositoryImpl,
) {
    suspend fun getPlaybillDetails(channelId: String,channel: Channel,playType: PlayType) = safeApiCall (showLoading = true) {
        cytaApi.getPlaybillDetailRequest(
            GetPlaybillDetailRequest()
        )
    }

    // GetVODDetailRequest
    suspend fun getVodDetails(vodId: String) = safeApiCall (showLoading = true) {
        cytaApi.getVodDetails(
            GetVODDetailRequest(vodId)
        )
    }
}
