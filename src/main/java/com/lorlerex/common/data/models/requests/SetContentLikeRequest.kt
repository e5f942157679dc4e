/*
 * Request body carrying a required list of content like settings, with extension fields that are
 * optional and default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.ContentLikeSetting
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SetContentLikeRequest(
    @JsonProperty("settings") val settings: List<ContentLikeSetting>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
