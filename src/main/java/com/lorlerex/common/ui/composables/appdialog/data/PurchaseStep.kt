package com.lorlerex.common.ui.composables.appdialog.data

/** The steps of the purchase dialog, in the order the flow goes through them. */
enum class PurchaseStep {
    SELECT_PRODUCT,
    SELECT_BUY_OPTION,
    CHOOSE_PAYMENT_METHOD,
    PAY_COUPON,
    VALIDATE_COUPON,
    VALIDATE_PURCHASE
}
