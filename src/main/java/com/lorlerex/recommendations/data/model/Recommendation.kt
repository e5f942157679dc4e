/*
 * Holds one recommended item as Moshi reads it from JSON, with every field optional, and converts
 * it into the app's Playable. The item type is fixed from vodType when the object is built.
 * toPlayable picks image URLs from picture and replaces each match of BASE_URL_REGEX with
 * EPG_BASE_URL. It derives the year, the duration and a halved score through local and private
 * helpers. A missing id or name becomes an empty string; other missing values stay null.
 */
package com.lorlerex.recommendations.data.model

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Picture.Companion.BASE_URL_REGEX
import com.lorlerex.common.data.utils.EpgUrlInterceptor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Recommendation(
    @Json(name = "averageScore") val averageScore: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "cpId") val cpId: String? = null,
    @Json(name = "customFields") val customFields: List<Any>? = null,
    @Json(name = "endTime") val endTime: ZonedDateTime? = null,
    @Json(name = "episodeCount") val episodeCount: String? = null,
    @Json(name = "extensionFields") val extensionFields: List<Any>? = null,
    @Json(name = "genres") val genres: List<Genre>? = null,
    @Json(name = "ID") val id: String? = null,
    @Json(name = "introduce") val introduce: String? = null,
    @Json(name = "longVisitTimes") val longVisitTimes: String? = null,
    @Json(name = "mediaFiles") val mediaFiles: List<VODMediaFile>? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "picture") val picture: Picture? = null,
    @Json(name = "preRelease") val preRelease: String? = null,
    @Json(name = "produceDate") val produceDate: String? = null,
    @Json(name = "rating") val rating: Rating? = null,
    @Json(name = "startTime") val startTime: ZonedDateTime? = null,
    @Json(name = "subjectIDs") val subjectIds: List<String>? = null,
    @Json(name = "VODType") val vodType: String? = null,
    @Json(name = "visitTimes") val visitTimes: String? = null
) {
    /**
     * "1" and "2" map to SERIES, "3" maps to SEASON, and any other value, null included, maps to
     * MOVIE.
     */
    val itemType: ItemType = when (vodType) {
        "1", "2" -> ItemType.SERIES
        "3" -> ItemType.SEASON
        else -> ItemType.MOVIE
    }

    fun toPlayable(providerId: Int?): Playable {
        val baseUrl = EpgUrlInterceptor.EPG_BASE_URL
        // The thumbnail prefers the second poster and falls back to the first ad image. It is null
        // when neither exists.
        val thumbtail = picture?.posters?.getOrNull(1)?.replace(BASE_URL_REGEX, baseUrl)
            ?: picture?.ads?.firstOrNull()?.replace(BASE_URL_REGEX, baseUrl)

        // Halves the score; a zero result yields no score
        fun calculateRating(score: String?): String? {
            // For example, "7.5" becomes "3.75", with the default locale's decimal separator. Null
            // or "0" formats as "0.00" or "0,00", which the filter turns into null. Text that is
            // not a number throws, the exception is printed, and null is returned.
            return try {
                val ratingString = String.format(Locale.getDefault(),"%.2f", (score?.toFloat() ?: 0f) / 2)
                    .takeIf { it != "0.00" && it != "0,00" }
                ratingString
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // ratingId uses toInt, so a non-numeric rating id throws out of toPlayable. Genres whose
        // genreName is null are dropped. The background uses the first background image, and the
        // portrait uses the first poster.
        return Playable(
            id = id ?: "",
            name = name ?: "",
            year = progressYear(),
            description = introduce,
            duration = videoMinutes(),
            thumbnail = thumbtail,
            ratingName = rating?.name,
            ratingId = rating?.id?.toInt(),
            genres = genres?.mapNotNull { it.genreName },
            type = itemType,
            backgroundImage = picture?.backgrounds?.firstOrNull()?.replace(BASE_URL_REGEX, baseUrl),
            portraitPicture = picture?.posters?.firstOrNull()?.replace(BASE_URL_REGEX, baseUrl),
            startTime = startTime,
            endTime = endTime,
            averageScore = calculateRating(averageScore)
        )

    }

    /**
     * The first four characters of produceDate (a shorter one whole). "2019-05-01" gives "2019".
     */
    private fun progressYear() = produceDate?.take(4)

    /**
     * Divides the first media file's elapseTime by 60, so 5400 gives 90. The result is null when
     * there are no media files or no elapseTime.
     */
    private fun videoMinutes() = mediaFiles?.firstOrNull()?.elapseTime?.div(60)
}
