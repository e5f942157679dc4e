/*
 * Carries a decoded customisation reply: lists of configurations, rating systems, languages, ISO
 * codes and extension fields, plus a currency code and an integer rate. Every field is nullable,
 * so a key absent from the JSON leaves that field null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Configuration
import com.lorlerex.common.data.models.general.ISOCode
import com.lorlerex.common.data.models.general.Language
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.RatingSystem
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson binds each constructor parameter by its annotated key, so keys must match exactly,
 * including the capitalised "ISOCodes".
 */
data class QueryCustomizeConfigResponse(
    @param:JsonProperty("configurations") val configurations: List<Configuration>?,
    @param:JsonProperty("ratings") val ratings: List<RatingSystem>?,
    @param:JsonProperty("languages") val languages: List<Language>?,
    @param:JsonProperty("ISOCodes") val ISOCodes: List<ISOCode>?,
    @param:JsonProperty("currencyAlphCode") val currencyAlphCode: String?,
    @param:JsonProperty("currencyRate") val currencyRate: Int?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
