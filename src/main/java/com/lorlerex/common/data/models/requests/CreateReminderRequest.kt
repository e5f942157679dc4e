/*
 * Bundles a list of reminders, an optional integer setType and optional named extension parameters
 * into a request body mapped by Jackson annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Reminder
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Callers must supply reminders; setType and extensionFields stay null unless they are passed.
 */
data class CreateReminderRequest(
    @JsonProperty("reminders") val reminders: List<Reminder>,
    @JsonProperty("setType") val setType: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
