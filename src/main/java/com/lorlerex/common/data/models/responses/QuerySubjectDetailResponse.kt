/*
 * Wraps the subjects list and extension fields from a subject-detail reply, with each one bound to
 * its JSON key through @JsonProperty.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subject
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both lists are nullable, so callers must not assume that even one Subject is present.
 */
data class QuerySubjectDetailResponse(
    @JsonProperty("subjects") val subjects: List<Subject>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
