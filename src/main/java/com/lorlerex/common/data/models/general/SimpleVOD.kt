package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * 以下是简化后的视频电影或剧集数据
 * 此处没有铺平二者的数据，只是在这里进行了简化。
 */
data class SimpleVOD(
    @JsonProperty("advisories") val advisories: List<Any>?,
    @JsonProperty("areaCodes") val areaCodes: List<String>?,
    @JsonProperty("averageScore") val averageScore: String?,
    @JsonProperty("bizDomains") val bizDomains: List<String>?,
    @JsonProperty("castRoles") val castRoles: List<CastRole>?,
    @JsonProperty("clipNumbers") val clipNumbers: List<ClipNumber>,
    @JsonProperty("code") val code: String?,
    @JsonProperty("companyName") val companyName: String?,
    @JsonProperty("contentType") val contentType: String?,
    @JsonProperty("cpId") val cpId: String?,
    @JsonProperty("custContentType") val custContentType: String?,
    @JsonProperty("customFields") val customFields: List<Any>?,
    @JsonProperty("endTime") val endTime: ZonedDateTime,
    @JsonProperty("extensionFields") val extensionFields: List<Any>?,
    @JsonProperty("genres") val genres: List<Genre>?,
    @JsonProperty("ID") val iD: String?,

    /**
     * 电影或者剧集的详细描述信息
     */
    @JsonProperty("introduce") val introduce: String?,
    @JsonProperty("likes") val likes: String?,
    @JsonProperty("locationCopyrights") val locationCopyrights: List<String>?,
    @JsonProperty("longVisitTimes") val longVisitTimes: String?,
    @JsonProperty("mediaFiles") val mediaFiles: List<VODMediaFile>?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("picture") val picture: Picture?,
    @JsonProperty("preRelease") val preRelease: String?,
    @JsonProperty("price") val price: String?,
    @JsonProperty("produceDate") val produceDate: String?,
    @JsonProperty("rating") val rating: Rating?,
    @JsonProperty("scoreTimes") val scoreTimes: String?,
    @JsonProperty("series") val series: List<Sitcom>?,
    @JsonProperty("startTime") val startTime: ZonedDateTime?,
    @JsonProperty("userScore") val userScore: String?,
    @JsonProperty("VODType") val vODType: String?,
    @JsonProperty("visitTimes") val visitTimes: String?
)
