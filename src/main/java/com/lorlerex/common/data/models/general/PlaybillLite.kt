/*
 * Models a program-guide entry read from JSON through the Jackson property names, and serves it as
 * a HomeModel or turns it into a PlayBillItem or a Playable. Both conversions read the same fields
 * and share one check that compares a custom field against a fixed league list. In toPlayable the
 * series pair may hold null season or episode values, isFillProgram 1 marks a filler and 2 a
 * replay, and the series name is the text before the first "@@". Most HomeModel overrides forward
 * a field or put an empty string in place of null.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayBillItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.entities.HomeModel
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Only name, rating, isCUTV, CUTVStatus and isInstantRestart have no default, so a constructor
 * call must pass them; every other field starts as null.
 */
data class PlaybillLite(
    @JsonProperty("ID") val ID: String? = null,
    @JsonProperty("channelID") val channelID: String? = null,
    @JsonProperty("name") val name: String,
    @JsonProperty("startTime") val startTime: ZonedDateTime? = null,
    @JsonProperty("endTime") val endTime: ZonedDateTime? = null,
    @JsonProperty("rating") val rating: Rating?,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("isCUTV") val isCUTV: Boolean,
    @JsonProperty("CUTVStatus") val CUTVStatus: Int,
    @JsonProperty("playbillSeries") val playbillSeries: PlaybillSeries? = null,
    @JsonProperty("isLocked") val isLocked: Boolean? = null,
    @JsonProperty("reminderStatus") val reminderStatus: Int? = null,
    @JsonProperty("recmExplain") val recmExplain: String? = null,
    @JsonProperty("playTimes") val playTimes: Long? = null,
    @JsonProperty("isFillProgram") val isFillProgram: Int? = null,
    @JsonProperty("isNPVR") val isNPVR: Boolean? = null,
    @JsonProperty("isCPVR") val isCPVR: Boolean? = null,
    @JsonProperty("hasRecordingPVR") val hasRecordingPVR: Int? = null,
    @JsonProperty("isInstantRestart") val isInstantRestart: Boolean,
    @JsonProperty("isBlackout") val isBlackout: Boolean? = null,
    @JsonProperty("purchaseEnable") val purchaseEnable: Boolean? = null,
    @JsonProperty("customFields") val customFields: List<NamedParameter>? = null
): HomeModel {

    /**
     * Both startTime and endTime must be set, because the !! on each throws if it is null. The
     * name is kept only when isFillProgram is exactly 0; null or any other value gives
     * emptyString. The playbillSeries parameter shadows the property, so the series id and the
     * season/episode pair come from the argument, and the pair is built only when both seasonNO
     * and sitcomNO are non-null.
     */
    fun toPlayBillItem(emptyString: String = "", playbillSeries: PlaybillSeries? = null): PlayBillItem = PlayBillItem(
        id = ID ?: "",
        name = if(isFillProgram == 0) name else emptyString,
        null,
        channelId = channelID ?: "",
        startTime = startTime!!,
        endTime = endTime!!,
        hasReplayTv = CUTVStatus == 1,
        isFillProgram = isFillProgram ?: 0,
        ratingId = rating?.ID,
        ratingName = rating?.name,
        seriesId =  playbillSeries?.seriesID,
        "",
        posterUrl = picture?.bestPosterPicture,
        thumbnail = picture?.bestThumbnailPicture,
        null,
        playbillSeasonAndEpisodeNumber = playbillSeries?.let { s -> s.seasonNO?.let { a -> s.sitcomNO?.let { b -> Pair(a, b) } } },
        hasAvailableStats = hasStatsAvailable()
    )

    /**
     * A missing start or end time leaves duration null.
     */
    fun toPlayable(): Playable = Playable(
        id = ID ?: "",
        name = entiryName,
        type = ItemType.PROGRAM,
        mediaId = ID ?: "",
        thumbnail = picture?.bestThumbnailPicture,
        portraitPicture = picture?.bestPosterPicture,
        ratingName = rating?.name,
        ratingId = rating?.ID,
        duration = durationInMinutes,
        channelId = channelID,
        startTime = startTime,
        endTime = endTime,
        isFillProgram = isFillProgram == 1,
        isReplay = isFillProgram == 2,
        seriesId = playbillSeries?.seriesID,
        seriesName = playbillSeries?.sitcomName?.split("@@")?.firstOrNull(),
        playbillSeriesSeasonAndNumber = playbillSeries?.let { Pair(it.seasonNO, it.sitcomNO) },
        hasAvailableStats = hasStatsAvailable(),
    )

    override val channelId: String?
        get() = channelID
    /**
     * Every playbill reports the same entity type, 1.
     */
    override val entityType: Int
        get() = 1
    override val entityId: String
        get() = ID?:""
    override val entiryName: String
        get() = name
    override val entiryIntroduce: String
        get() = "Playbill"
    /**
     * An empty string stands in for a missing picture or poster, so this never yields null
     * although the type allows it.
     */
    override val entiryPoster: String?
        get() = picture?.bestPosterPicture?:""
    /**
     * Uses the first draft image, or an empty string when drafts is missing or empty.
     */
    override val entiryBigPicture: String?
        get() = picture?.drafts?.getOrNull(0)?:""
    override val fullWidthPoster: String
        get() = picture?.bestAdPicture?:""
    override val currentRating: Rating?
        get() = rating

    override val timeStart: ZonedDateTime?
        get() = startTime
    override val timeEnd: ZonedDateTime?
        get() = endTime

    /**
     * Whole minutes between the two times, with any partial minute dropped: 20:00 to 21:30 gives
     * 90, 20:00:00 to 20:01:59 gives 1, and an end before the start gives a negative value.
     */
    override val durationInMinutes: Int?
        get() = if (startTime == null || endTime == null) null else ChronoUnit.MINUTES.between(startTime, endTime).toInt()

    // True when the first "CytaDescDW" custom field value matches one of the tracked leagues.
    private fun hasStatsAvailable(): Boolean {
        // Returns false when customFields is missing, no field has this key, or that field has no
        // values; only the first matching field's first value is checked.
        val findField = customFields?.firstOrNull { it.key == "CytaDescDW" }?.values?.firstOrNull() ?: return false

        for (item in leaguesList) {
            // The whole value must match a league, ignoring case: "premier league" matches,
            // "Premier League 2" does not.
            if (findField.equals(item, ignoreCase = true)) {
                return true
            }
        }

        return false
    }


    companion object {
        /**
         * Kept in the companion, so all instances share this one list.
         */
        val leaguesList = listOf(
            "CHAMPIONS LEAGUE",
            "EUROPA LEAGUE",
            "EUROPA CONFERENCE LEAGUE",
            "PREMIER LEAGUE"
        )
    }
}
