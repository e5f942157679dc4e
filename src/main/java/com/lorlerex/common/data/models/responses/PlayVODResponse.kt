/*
 * Maps the VOD play reply from JSON, including play sessions, and also acts as a
 * SubscriptionModel, so its subscription info comes from the priced products in the authorization
 * result.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.entities.SubscriptionModel
import com.lorlerex.common.data.models.general.AuthorizeResult
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PlaySession
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayVODResponse(
    @JsonProperty(value = "authorizeResult")
    val authorizeResult: AuthorizeResult?,

    @JsonProperty("playURL")
    val playURL: String?,

    @JsonProperty("bookmark")
    val bookmark: Int?,

    @JsonProperty("playSessions")
    val playSessions: List<PlaySession>?,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse(), SubscriptionModel {

    /**
     * Recomputed on every read by mapping each priced product through toProductItemUI in order. It
     * is null when authorizeResult or its pricedProducts is null, and an empty list stays empty.
     */
    override val subscriptionsInfo: List<ProductItemUI>? get() =
        authorizeResult?.pricedProducts?.map { it.toProductItemUI() }
}
