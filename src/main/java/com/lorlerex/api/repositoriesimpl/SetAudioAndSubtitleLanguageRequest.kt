package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.ModifyProfileRequest

/**
 * Sends the given request unchanged.
 */
internal suspend fun setAudioAndSubtitleLanguageRequest(
    cytaApi: CytaApi,
    modifyProfileRequest: ModifyProfileRequest
) =
    cytaApi.modifyProfile(modifyProfileRequest)
