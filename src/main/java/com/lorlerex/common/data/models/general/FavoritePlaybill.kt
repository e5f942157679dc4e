/*
 * Holds a favourite playbill entry that Jackson reads by the listed JSON keys. It exposes the same
 * values under extra read-only names, and toPlayBillItem maps it onto a PlayBillItem.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.PlayBillItem
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class FavoritePlaybill(
    @JsonProperty("ID")   val ID:String,
    @JsonProperty("name") val name:String,
    @JsonProperty("startTime") val startTime:ZonedDateTime? = null,
    @JsonProperty("endTime") val endTime:ZonedDateTime? = null,
    @JsonProperty("picture") val picture:Picture? = null,
    @JsonProperty("playbillSeries") val playbillSeries: PlaybillSeries? = null,
    @JsonProperty("isFillProgram") val isFillProgram: Int? = null,
    @JsonProperty("reminder") val reminder: Reminder? = null,
    @JsonProperty("channel") val channel: Channel? = null
) {
    val entiryId: String
        get() = ID
    val entiryName: String
        get() = name
    /**
     * Yields an empty string, never null, when there is no picture or no best poster.
     */
    val entiryPoster: String
        get() = picture?.bestPosterPicture ?: ""
    val entiryBigPicture: String
        get() = picture?.bestAdPicture ?: ""


    val timeStart: ZonedDateTime?
        get() = startTime

    val timeEnd: ZonedDateTime?
        get() = endTime

    /**
     * Gives the same ad picture as entiryBigPicture.
     */
    val fullWidthPoster: String
        get() = picture?.bestAdPicture ?: ""

    /**
     * Call this only when startTime and endTime are both set, because the !! asserts throw on
     * null. A missing channel becomes an empty channel ID.
     */
    fun toPlayBillItem() : PlayBillItem {
        return PlayBillItem(
         ID, name,
         null,
         channel?.ID ?: "",
         startTime!!,
         endTime!!,
         false,
         isFillProgram ?: 0,
         -1,
         "",
         playbillSeries?.seriesID,
         "",
         picture?.bestPosterPicture,
         picture?.bestThumbnailPicture,
         null
     )
    }
}
