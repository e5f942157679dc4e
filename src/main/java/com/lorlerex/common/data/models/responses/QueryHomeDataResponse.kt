/*
 * Holds the decoded home-data payload: Jackson binds each JSON key named in @JsonProperty to the
 * matching constructor parameter. Every field is nullable, so an absent key leaves that field
 * null. The class extends BaseResponse, whose result the toString below reads.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Playbill
import com.lorlerex.common.data.models.general.RecSubject
import com.lorlerex.common.data.models.general.VOD
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data object representing the query home data response.
 */
data class QueryHomeDataResponse(
    @JsonProperty("hotKeyword") val hotKeyword: String?,
    @JsonProperty("banner") val banner: List<VOD>?,
    @JsonProperty("topPicksForYou") val topPicksForYou: List<VOD>?,
    @JsonProperty("everyoneIsWatching") val everyoneIsWatching: List<VOD>?,
    @JsonProperty("hotTVShow") val hotTVShow: List<Playbill>?,
    @JsonProperty("recSubject") val recSubject: List<RecSubject>?,
    @JsonProperty("topRecmActionID") val topRecmActionID: String?,
    @JsonProperty("bannerSubjectID") val bannerSubjectID: String?
) : BaseResponse() {
    /**
     * Replaces the generated data-class toString, which would list only constructor properties, so
     * the inherited result is printed too; equals and hashCode still compare only the eight
     * constructor properties.
     */
    override fun toString(): String {
        return "QueryHomeDataResponse(result='${super.result}', hotKeyword=$hotKeyword, banner=$banner, " +
                "topPicksForYou=$topPicksForYou, everyoneIsWatching=$everyoneIsWatching, hotTVShow=$hotTVShow, " +
                "recSubject=$recSubject, topRecmActionID=$topRecmActionID, bannerSubjectID=$bannerSubjectID)"
    }
}
