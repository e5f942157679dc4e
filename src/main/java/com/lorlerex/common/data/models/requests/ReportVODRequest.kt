/*
 * Request body for reporting VOD playback, in which Jackson annotations fix each JSON field name.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only isDownload and extensionFields default to null. The VODID name sits on the getter rather
 * than on the constructor parameter.
 */
data class ReportVODRequest(
    @JsonProperty("action")
    val action:Int,
    @get:JsonProperty("VODID")
    val VODID:String,
    @JsonProperty("mediaID")
    val mediaID:String,
    @JsonProperty("isDownload")
    val isDownload: Boolean? = null,
    @JsonProperty("subjectID")
    val subjectID: String,
    @JsonProperty("productID")
    val productID: String,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest(){
    /**
     * Codes for the action field: 0 starts playback and 1 stops it.
     */
    companion object{
        const val ACTION_START_PLAYBACK = 0
        const val ACTION_STOP_PLAYBACK = 1
    }
}
