/*
 * Holds the reply to a play-channel request, decoded by Jackson, and exposes its priced products
 * as UI items through SubscriptionModel. Both computed members read authorizeResult when called,
 * so reassigning that var changes their results.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.entities.SubscriptionModel
import com.lorlerex.common.data.models.general.AuthorizeResult
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PlaySession
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayChannelResponse(
    @JsonProperty("authorizeResult") var authorizeResult: AuthorizeResult?,
    @JsonProperty("playURL") val playURL: String?,
    @JsonProperty("attachedPlayURL") val attachedPlayURL: String?,
    @JsonProperty("bookmark") val bookmark: Int?,
    @JsonProperty("playSessions") val playSessions: List<PlaySession>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse(), SubscriptionModel {
    /**
     * Recomputed on each read. It is null when authorizeResult or its pricedProducts is null;
     * otherwise it holds one ProductItemUI per priced product, in the same order.
     */
    override val subscriptionsInfo: List<ProductItemUI>? get() = authorizeResult?.pricedProducts?.map {
        it.toProductItemUI()
    }

    /**
     * False when authorizeResult or unenforcedProducts is null.
     */
    fun isPPVFutureSubscribed() = this.authorizeResult?.unenforcedProducts != null

    companion object {
        const val ERROR_CONTENT_LOCKED = "146021007"
        const val ERROR_CONTENT_LOCKED_CATCHUP = "146021008"
        const val ERROR_NOT_SUBSCRIBED = "146021006"
        const val ERROR_WRONG_PASSWORD = "157021009"
    }
}
