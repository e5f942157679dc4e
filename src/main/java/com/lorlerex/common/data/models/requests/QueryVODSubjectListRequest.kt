/*
 * Carries the paging and filter values for a VOD subject list query, with Jackson mapping each
 * property to its JSON key.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only count and offset must be given; the other fields default to null.
 */
data class QueryVODSubjectListRequest(
    @JsonProperty(value = "subjectID")
    val subjectID: String? = null,
    @JsonProperty(value = "contentTypes")
    val contentTypes: List<String>? = null,
    @JsonProperty(value = "count")
    val count: Int,
    @JsonProperty(value = "offset")
    val offset: Int,
    @JsonProperty(value = "extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
