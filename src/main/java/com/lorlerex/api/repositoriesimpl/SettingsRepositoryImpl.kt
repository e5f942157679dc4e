package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.ChangeProfileLanguageRequest
import com.lorlerex.common.data.models.requests.ModifyProfileRequest

class SettingsRepositoryImpl(
    private val cytaApi: CytaApi
) {

    /**
     * The bare language string is wrapped in a ChangeProfileLanguageRequest before it is sent.
     */
    suspend fun changeLanguage(
        language: String
    ) = safeApiCall {
        cytaApi.changeLanguage(
            ChangeProfileLanguageRequest(language = language)
        )
    }

    suspend fun changePlayerLanguage(
        request: ModifyProfileRequest,
        extraRequests: Boolean
    ) = safeApiCall {
        cytaApi.modifyProfile(request)
    }

    /**
     * This always sends "en"; callers cannot pick another language here.
     */
    suspend fun changeLanguageExtraRequests() = changeLanguage(
        language = "en"
    )
}
