/*
 * Holds one recording task read from JSON by Jackson and turns it into a PVRTaskItem.
 * toPVRTaskItem copies the task's own IDs, names and times, takes the playbill ID and poster from
 * the nested playbill, and gets the file ID through getFileId. The series flag and channel logo
 * and name come from the caller, since the task does not carry them.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.PVRTaskItem
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class PVRTaskBasic(
    @JsonProperty("status") var status: String? = null,
    @JsonProperty("ID") var ID: String? = null,
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("channelID") var channelID: String? = null,
    @JsonProperty("storageType") var storageType: String? = null,
    @JsonProperty("destDeviceID") var destDeviceID: String? = null,
    @JsonProperty("cpvrMediaID") var cpvrMediaID: String? = null,
    @JsonProperty("npvrMediaID") var npvrMediaID: String? = null,
    @JsonProperty("policyType") var policyType: String? = null,
    @JsonProperty("playbillID") var playbillID: String? = null,
    @JsonProperty("playbill") var playbill: Playbill? = null,
    @JsonProperty("childPVR") var childPVR: PVRTaskBasic? = null,
    @JsonProperty("childPVRIDs") var childPVRIDs: List<String>? = null,
    @JsonProperty("files") var files: List<Files>? = null,
    @JsonProperty("extensionFields") var extensionFields: List<NamedParameter>? = null,
    @JsonProperty("isOverdue") var isOverdue: Int? = null,
    @JsonProperty("seriesID") var seriesID: String? = null,
    @JsonProperty("canPlay") var canPlay: Int? = null,
    @JsonProperty("failReason") var failReason: String? = null,
    @JsonProperty("days") var days: Int? = null,
    @JsonProperty("beginDayTime") var beginDayTime: String? = null,
    @JsonProperty("endDayTime") var endDayTime: String? = null,
    @JsonProperty("effectiveDate") var effectiveDate: String? = null,
    @JsonProperty("expireDate") var expireDate: String? = null,
    @JsonProperty("duration") var duration: Int? = null,

    @param:JsonProperty("startTime") var startTime: ZonedDateTime? = null,
    @param:JsonProperty("endTime") val endTime: ZonedDateTime? = null,
    @param:JsonProperty("rating") val rating: Rating? = null,
    @param:JsonProperty("parentPlanID") val parentPlanID: String? = null


) {

    // File ID of the second entry in files; "" if that entry is missing
    private fun getFileId(): String? {
        // If files is null, the safe calls yield null, not "". If files has fewer than two
        // entries, get(1) throws IndexOutOfBoundsException, which the catch turns into "".
        return try {
            files?.get(1)?.fileID
        } catch (exc: Exception) {
            ""
        }
    }

    // ID must be set. ID!! throws NullPointerException when it is null, so a task without an ID
    // cannot be converted.
    fun toPVRTaskItem(isSeriesRecording: Boolean, channelLogo: String?, channelName: String?): PVRTaskItem =
        PVRTaskItem(
            id = ID!!,
            channelId = channelID,
            channelLogo = channelLogo,
            channelName = channelName,
            seriesId = seriesID,
            status = status,
            childPVRIds = childPVRIDs,
            playbillId = playbill?.ID,
            policyType = when (parentPlanID) {
                // A task with a parent plan is always reported as "Series", whatever its own
                // policyType holds. For example, parentPlanID "P1" with policyType "Single" gives
                // "Series", while a null parentPlanID keeps "Single".
                null -> policyType
                else -> "Series"
            },
            periodicId = parentPlanID,
            name = name,
            startTime = startTime,
            endTime = endTime,
            isSeriesRecording = isSeriesRecording,
            poster = playbill?.entiryPoster,
            fileId = getFileId()
        )

}
