/*
 * Holds a total plus subjectVODLists made of SubjectVODList entries, deserialized from JSON under
 * the annotated key names.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.SubjectVODList
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Here total is non-nullable while both lists are nullable, so the count can be read directly but
 * the lists must be null-checked first.
 */
data class QuerySubjectVODBySubjectIDResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("subjectVODLists") val subjectVODLists: List<SubjectVODList>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
