/*
 * Moshi maps the wire values "0", "1" and "2" to these payment methods, each with a drawable icon.
 * POSTPAID and CREDIT_CARD share one icon.
 */
package com.lorlerex.common.data.models.responses

import androidx.annotation.DrawableRes
import com.squareup.moshi.Json
import cy.com.cyta.cytavisiongo.R

enum class PaymentMethod(@DrawableRes val icon: Int) {
    @Json(name = "0")
    POSTPAID(R.drawable.ic_credit_card),

    @Json(name = "1")
    PAYPAL(R.drawable.ic_paypal),

    @Json(name = "2")
    CREDIT_CARD(R.drawable.ic_credit_card)
}
