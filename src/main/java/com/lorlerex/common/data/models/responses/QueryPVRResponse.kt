/*
 * Carries a PVR query reply: a total, a newPVRVersion string, PVRTaskBasic entries and four ID
 * lists, all nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * IDs are kept in separate lists for single and periodic tasks, and each kind has its own delete
 * list.
 */
data class QueryPVRResponse(
    @JsonProperty("total") val total: Int?,
    @JsonProperty("newPVRVersion") val newPVRVersion: String?,
    @JsonProperty("PVRList") val PVRList: List<PVRTaskBasic>?,
    @JsonProperty("singlePVRIDs") val singlePVRIDs: List<String>?,
    @JsonProperty("periodicPVRIDs") val periodicPVRIDs: List<String>?,
    @JsonProperty("deleteSinglePVRIDs") val deleteSinglePVRIDs: List<String>?,
    @JsonProperty("deletePeriodicPVRIDs") val deletePeriodicPVRIDs: List<String>?
): BaseResponse()
