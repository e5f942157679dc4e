package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class UpdateCPVRStatusRequest(

    /** The file id */
    @JsonProperty("fileID") val fileID: String,

    /**the PVRID*/
    @JsonProperty("PVRID") val PVRID: String,

    /**the CPVR status*/
    @JsonProperty("status") val status: String,

    /**
     * the disk ID
     * optional
     */
    @JsonProperty("diskID") val diskID: String? = null,

    /**length of the record, optional */
    @JsonProperty("duration") val duration: Int? = null,

    /**size of the record, optional */
    @JsonProperty("fileSize") val fileSize: Int? = null,

    /**start time of the record, optional */
    @JsonProperty("recordBeginTime") val recordBeginTime: ZonedDateTime? = null,

    /**end time of the record, optional */
    @JsonProperty("recordEndTime") val recordEndTime: ZonedDateTime? = null
) : BaseRequest()
