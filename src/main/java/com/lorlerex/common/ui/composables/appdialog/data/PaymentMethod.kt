package com.lorlerex.common.ui.composables.appdialog.data

/** How the purchase dialog pays: on the bill (VALIDATE_PURCHASE) or with a coupon (VALIDATE_COUPON). */
enum class PaymentMethod {
    BILL,
    COUPON
}
