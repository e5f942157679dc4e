/*
 * Carries a response with a nullable list of SubjectTree entries and nullable extension fields,
 * each mapped from its JSON key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.SubjectTree
import com.fasterxml.jackson.annotation.JsonProperty

data class GetSubjectTreeResponse(
    @JsonProperty("subjectTrees") val subjectTrees: List<SubjectTree>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
