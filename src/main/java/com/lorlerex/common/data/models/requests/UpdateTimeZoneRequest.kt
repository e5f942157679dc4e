/*
 * Request body holding a time zone string under the JSON key newTimezone.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateTimeZoneRequest(@JsonProperty("newTimezone") val newTimezone: String) : BaseRequest()
