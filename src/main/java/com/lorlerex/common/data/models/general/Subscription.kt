/*
 * Holds one subscribed product order as mapped from JSON by Jackson property names, and turns it
 * into a ProductItemUI for display. The conversion copies the id, price, order time and end time,
 * always marks the item as a video, and derives both the name and the playable content from the
 * nested priceObjectDetail, trying its VOD before its playbill.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ProductType
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * Only productOrderKey, productID, productName, price and productType have no default; every other
 * field is null when not supplied.
 */
data class Subscription(
    @JsonProperty("productOrderKey") val productOrderKey: String,
    @JsonProperty("productID") val productID: String,
    @JsonProperty("productName") val productName: String,
    @JsonProperty("productDesc") val productDesc: String? = null,
    @JsonProperty("servicePayType") val servicePayType: String? = null,
    @JsonProperty("subServicePayType") val subServicePayType: Int? = null,
    @JsonProperty("price") val price: String,
    @JsonProperty("startTime") val startTime: ZonedDateTime? = null,
    @JsonProperty("endTime") val endTime: ZonedDateTime? = null,
    @JsonProperty("productType") val productType: Int,
    @JsonProperty("orderTime") val orderTime: ZonedDateTime? = null,
    @JsonProperty("isAutoExtend") val isAutoExtend: Boolean? = null,
    @JsonProperty("priceObjectDetail") val priceObjectDetail: PriceObjectDetail? = null,
    @JsonProperty("deviceID") val deviceID: String? = null,
    @JsonProperty("profileID") val profileID: String? = null,
    @JsonProperty("isMainPackage") val isMainPackage: Int? = null,
    @JsonProperty("orderState") val orderState: Int? = null,
    @JsonProperty("restrictions") val restrictions: List<ProductRestriction>? = null,
    @JsonProperty("triggers") val triggers: List<GetLicenseTrigger>? = null,
    @JsonProperty("isAlacarte") val isAlacarte: Int? = null,
    @JsonProperty("totalChooseNum") val totalChooseNum: Int? = null,
    @JsonProperty("residualChooseNum") val residualChooseNum: Int? = null,
    @JsonProperty("cycleEndTime") val cycleEndTime: ZonedDateTime? = null,
    @JsonProperty("contentRentPeriod") val contentRentPeriod: Int? = null,
    @JsonProperty("chargeMode") val chargeMode: Int? = null,
    @JsonProperty("periodLength") val periodLength: Int? = null,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("isEst") val isEst: Boolean? = null,
    @JsonProperty("isUsed") val isUsed: Boolean? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) {
    // playable is null when priceObjectDetail is absent or neither entry yields a value. If VOD is
    // null or its toPlayable() gives null, the playbill's result is used instead.
    fun toProductItemUI(): ProductItemUI = ProductItemUI(
        id = productID,
        name = correctProductName,
        price = price,
        type = ProductType.Video,
        orderTime = orderTime,
        endTime = endTime,
        playable = this.priceObjectDetail?.VOD?.toPlayable() ?: this.priceObjectDetail?.playbill?.toPlayable()
    )

    // Product type 1 takes its name from the priced VOD or playbill.
    private val correctProductName: String
        get() {
            // Any other productType, for example 2, returns productName unchanged.
            return if (productType == 1) {
                // A null VOD name falls back to the playbill name, then to the fixed text, so the
                // result is never null and productName is ignored for type 1.
                this.priceObjectDetail?.VOD?.name
                    ?: this.priceObjectDetail?.playbill?.name
                    ?: "No name found"
            } else {
                productName
            }
        }
}
