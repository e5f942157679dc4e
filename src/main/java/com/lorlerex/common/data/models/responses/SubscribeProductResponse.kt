/*
 * Jackson maps a subscription reply from JSON into the Subscription, GetLicenseTrigger entries,
 * promo codes, credit counters, reliantProducts, IrdetoEmmInfo and extension fields. Every
 * property is nullable, so callers must handle any of them being absent.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Product
import com.lorlerex.common.data.models.general.GetLicenseTrigger
import com.lorlerex.common.data.models.general.IrdetoEmmInfo
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PromoCode
import com.lorlerex.common.data.models.general.Subscription
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * remanentCredit and totalCredit each have a matching Duration integer, and no unit or range is
 * checked here. originInfo uses the same NamedParameter type as extensionFields.
 */
data class SubscribeProductResponse(
    @JsonProperty("originInfo") val originInfo: List<NamedParameter>?,
    @JsonProperty("subscription") val subscription: Subscription?,
    @JsonProperty("triggers") val triggers: List<GetLicenseTrigger>?,
    @JsonProperty("promoCodes") val promoCodes: List<PromoCode>?,
    @JsonProperty("remanentCredit") val remanentCredit: Int?,
    @JsonProperty("remanentCreditDuration") val remanentCreditDuration: Int?,
    @JsonProperty("totalCredit") val totalCredit: Int?,
    @JsonProperty("totalCreditDuration") val totalCreditDuration: Int?,
    @JsonProperty("reliantProducts") val reliantProducts: List<Product>?,
    @JsonProperty("irdetoEmmInfo") val irdetoEmmInfo: IrdetoEmmInfo?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {
}
