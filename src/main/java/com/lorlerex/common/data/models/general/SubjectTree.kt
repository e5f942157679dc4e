/*
 * Wraps a nullable list of subjects under the JSON key subjects.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class SubjectTree(
    @JsonProperty("subjects")
    val subjects: List<Subject>? = null
)
