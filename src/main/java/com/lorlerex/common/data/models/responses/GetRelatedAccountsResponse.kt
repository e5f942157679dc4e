/*
 * Carries a response with nullable related accounts and extension fields, each bound by Jackson to
 * the JSON key of the same name.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.RelatedAccount
import com.fasterxml.jackson.annotation.JsonProperty

data class GetRelatedAccountsResponse(
    @JsonProperty("relatedAccounts") val relatedAccounts: List<RelatedAccount>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
