package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.ModifyProfileRequest
import kotlin.jvm.internal.Ref

/**
 * Sends whatever request the reference holds when called and never reassigns the reference.
 */
internal suspend fun setAudioAndSubtitleLanguageRequest(
    cytaApi: CytaApi,
    modifyProfileRequest: Ref.ObjectRef<ModifyProfileRequest>
) =
    cytaApi.modifyProfile(modifyProfileRequest.element)
