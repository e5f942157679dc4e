/*
 * Request body that sets a global filter condition; the filter is required, while extension fields
 * are optional and default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.GlobalFilter
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SetGlobalFilterCondRequest(
    @JsonProperty("globalFilter") val globalFilter: GlobalFilter,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
