/*
 * Lists the subject IDs whose details are requested, with optional extension fields, as a
 * Jackson-mapped request.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QuerySubjectDetailRequest(
    @JsonProperty("subjectIDs")
    val subjectIDs: List<String>,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
