/*
 * Holds an authorization result mapped by Jackson from the JSON keys named in @JsonProperty:
 * product lists, a restriction, lock and parental-control values, content identity, triggers, an
 * entitlement end time kept as a string, and a content token.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.Product
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only isLocked and isParentControl are non-null and lack defaults, so every constructor call must
 * pass them; all other fields may be left out and stay null.
 */
data class AuthorizeResult(
    @JsonProperty("productID") val productID: String? = null,
    @JsonProperty("pricedProducts") val pricedProducts: List<Product>? = null,
    @JsonProperty("unenforcedProducts") val unenforcedProducts: List<Subscription>? = null,
    @JsonProperty("reliantProducts") val reliantProducts: List<Product>? = null,
    @JsonProperty("productRestriction") val productRestriction: ProductRestriction? = null,
    @JsonProperty("isLocked") val isLocked: Int,
    @JsonProperty("isParentControl") val isParentControl: Int,
    @JsonProperty("contentID") val contentID: String? = null,
    @JsonProperty("contentType") val contentType: String? = null,
    @JsonProperty("triggers") val triggers: List<GetLicenseTrigger>? = null,
    @JsonProperty("entitlementEndTime") val entitlementEndTime: String? = null,
    @JsonProperty("contentToken") val contentToken: String? = null,
)
