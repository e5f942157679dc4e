/*
 * Holds a response of link and URL strings, version strings, a desktop ID, an interval and two
 * NamedParameter lists, each bound by Jackson from the JSON key in its @JsonProperty. Every field
 * is nullable, including interval, which is a boxed Int?, so an absent key leaves it null. The
 * class extends BaseResponse like the other responses here.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data object representing the query launcher response.
 */
data class QueryLauncherResponse(
    @JsonProperty("launcherLink") val launcherLink: String?,
    @JsonProperty("launcherLinkHttps") val launcherLinkHttps: String?,
    @JsonProperty("version") val version: String?,
    @JsonProperty("desktopID") val desktopID: String?,
    @JsonProperty("interval") val interval: Int?,
    @JsonProperty("batchGetResStrategyDataURL") val batchGetResStrategyDataURL: String?,
    @JsonProperty("getLatestResourcesURL") val getLatestResourcesURL: String?,
    @JsonProperty("currentResourcesVersion") val currentResourcesVersion: String?,
    @JsonProperty("getTopicUrl") val getTopicUrl: String?,
    @JsonProperty("extensionInfo") val extensionInfo: List<NamedParameter>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {
    /**
     * Lists all eleven constructor properties in declaration order but leaves out the inherited
     * result; the generated equals and hashCode also ignore result, since they use only
     * primary-constructor properties.
     */
    override fun toString(): String {
        return "QueryLauncherResponse(launcherLink=${launcherLink}, launcherLinkHttps=${launcherLinkHttps}, version=${version}," +
                " desktopID=${desktopID}, interval=${interval}, batchGetResStrategyDataURL=${batchGetResStrategyDataURL}, " +
                "getLatestResourcesURL=${getLatestResourcesURL}, currentResourcesVersion=${currentResourcesVersion}, " +
                "getTopicUrl=${getTopicUrl}, extensionInfo=${extensionInfo}, extensionFields=${extensionFields})"
    }
}
