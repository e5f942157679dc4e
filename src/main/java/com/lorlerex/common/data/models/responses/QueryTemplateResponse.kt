/*
 * Maps a template-query JSON reply onto Kotlin fields; each constructor parameter is bound by its
 * JsonProperty key, and every field is nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Template
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryTemplateResponse (
    @param:JsonProperty("total") val total: Int?,
    @param:JsonProperty("templates") val templates: List<Template>?,
    @param:JsonProperty("extensionFields") val extensionFields:List<NamedParameter>?
  ): BaseResponse()
