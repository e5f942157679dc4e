/*
 * Describes one content entry with a channel, a time span, a rating, a name, pictures and an
 * introduction, almost all nullable; entityType uses the VOD and PLAYBILL codes below.
 */
package com.lorlerex.common.data.models.entities

import com.lorlerex.common.data.models.general.Rating
import org.threeten.bp.ZonedDateTime

interface HomeModel {
    val channelId: String?
    val timeStart: ZonedDateTime?
    val timeEnd: ZonedDateTime?
    val currentRating: Rating?
    val entityType: Int?
    val entiryName: String?
    val entiryBigPicture: String?
    val entiryPoster: String?
    val fullWidthPoster: String?
    val entiryIntroduce: String?
    val entityId: String?
    val durationInMinutes: Int?
        get() = null
    /**
     * Empty rather than null by default, so implementers without a media id need not override it.
     */
    val mediaId: String
        get() = ""
    val backgroundImage: String
        get() = ""

    companion object {
        const val VOD = 0
        const val PLAYBILL = 1
    }
}
