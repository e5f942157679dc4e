package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * For obtaining some keyword suggestions in a specific language and locale based on user provided initial letters.
 *
 * @property count The number of keywords to return.
 * @property key The key (or prerequisite) for the search, that requires the result of a keyword search operation.
 * @property extensionFields Extension fields that are required by some operations. These can be used for mostly-required external parameters.
 *
 * @constructor Builds an instance of the [SuggestKeywordRequest].
 * */
data class SuggestKeywordRequest(
    @JsonProperty("count") val count: Int,
    @JsonProperty("key") val key: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
