/*
 * Models a reminder tied to a piece of content as a Jackson-mapped data class, with its time held
 * as a threetenbp ZonedDateTime.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * contentID and contentType must be given and cannot be null. Series, type, channel, time and
 * extension fields default to null, so a reminder can exist without a time or channel.
 */
data class Reminder(

    @JsonProperty("contentID")
    val contentID: String,

    @JsonProperty("contentType")
    val contentType: String,

    @JsonProperty("seriesID")
    val seriesID: String? = null,

    @JsonProperty("reminderType")
    val reminderType: Int? = null,

    @JsonProperty("channelID")
    val channelID: String? = null,

    @JsonProperty("reminderTime")
    val reminderTime: ZonedDateTime? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
