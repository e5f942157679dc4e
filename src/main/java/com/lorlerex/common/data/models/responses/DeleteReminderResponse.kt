/*
 * Delete-reminder reply holding just an optional extensionFields list, bound by Jackson from JSON.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteReminderResponse(@JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?) : BaseResponse()
