/*
 * Models the reply to a reminder query: a total, a version string, reminders as FavoriteContent
 * entries and programSeries as Playbill entries, all mapped from JSON by Jackson.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.FavoriteContent
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Playbill
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, including total, so missing counts and lists must each be handled; as a
 * data class, its equality and copy cover all five fields.
 */
data class QueryReminderResponse(
    @JsonProperty("total") val total: Int?,
    @JsonProperty("version") val version: String?,
    @JsonProperty("reminders") val reminders: List<FavoriteContent>?,
    @JsonProperty("programSeries") val programSeries: List<Playbill>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
