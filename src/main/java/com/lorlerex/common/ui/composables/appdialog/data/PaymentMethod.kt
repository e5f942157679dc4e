package com.lorlerex.common.ui.composables.appdialog.data

/** How a purchase in the purchase dialog is paid: added to the bill, or with a coupon. */
enum class PaymentMethod { BILL, COUPON }
