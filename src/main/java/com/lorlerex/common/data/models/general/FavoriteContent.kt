/*
 * Holds one favorited item whose kind is named by contentType, with a nullable slot per kind. The
 * RemindersModel members and toReminderItem read only the playbill slot, so they work just when
 * playbill is set.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.entities.FavoriteType
import com.lorlerex.common.data.models.entities.RemindersModel
import com.fasterxml.jackson.annotation.JsonProperty

data class FavoriteContent constructor(
    @JsonProperty("contentType") val contentType : String,
    @JsonProperty("VOD")          val VOD : VOD? = null,
    @JsonProperty("channel")      val channel : FavoriteChannel? = null,
    @JsonProperty("subject")      val subject : Subject? = null,
    @JsonProperty("playbill")     val playbill : FavoritePlaybill? = null,
    @JsonProperty("tendency")     val tendency : Int? = null
) : RemindersModel {

    /**
     * Throws NullPointerException when playbill is null, as on a channel or VOD entry.
     */
    override val id: String
        get() = playbill!!.ID

    override val favoriteType: FavoriteType
        get() = FavoriteType.Program

    /**
     * Exact, case-sensitive match; an unknown contentType makes all three checks false.
     */
    val isChannel: Boolean
        get() = contentType == "CHANNEL"

    val isVod: Boolean
        get() = contentType == "VOD"

    val isProgram: Boolean
        get() = contentType == "PROGRAM"


    fun toReminderItem(local:Boolean = false) : ReminderItem {
        // channelId and seriesId are null when the playbill lacks a channel or series.
        return ReminderItem(
            id = playbill!!.ID,
            name = playbill!!.name,
            contentType = contentType,
            startTime = playbill!!.startTime,
            endTime = playbill!!.endTime,
            channelId = playbill!!.channel?.ID,
            seriesId = playbill!!.playbillSeries?.seriesID
        )
    }
}
