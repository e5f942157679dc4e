/*
 * Holds a hot-playbill page decoded by Jackson: total is a non-null Int, while playbills and
 * extensionFields are nullable lists.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Playbill
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data object representing the query hot playbill response.
 */
data class QueryHotPlaybillResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("playbills") val playbills: List<Playbill>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {
    /**
     * Prints the three constructor properties but not the inherited result.
     */
    override fun toString(): String {
        return "QueryHotPlaybillResponse(total=${total}, playbills=${playbills}, extensionFields=$extensionFields)"
    }
}
