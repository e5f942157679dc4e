package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.PlayVODRequest
import com.lorlerex.common.data.models.requests.SubscribeProductRequest

class SubscriptionRepositoryImpl(
    private val cytaApi: CytaApi
) {

    /**
     * This calls playVOD, not a product listing. The three ids are packed into one PlayVODRequest,
     * which is built before the wrapped call.
     */
    suspend fun getVodProducts(
        programId: String,
        profileId: String,
        billingId: String
    ) = PlayVODRequest(
        programId = programId,
        profileId = profileId,
        billingId = billingId
    ).let { playVodRequest ->
        safeApiCall {
            cytaApi.playVOD(playVodRequest)
        }
    }

    suspend fun subscribeToProduct(
        subscribeRequest: SubscribeProductRequest
    ) = safeApiCall {
        cytaApi.subscribeProduct(subscribeRequest)
    }
}
