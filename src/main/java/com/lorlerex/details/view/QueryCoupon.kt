/*
 * Validates a coupon with the subscription repository, stores it and the recalculated prices in
 * the UI state and passes those prices to onSuccess; missing, used or failed coupons go to
 * onError.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.requests.QueryVoucherRequest
import com.lorlerex.common.data.models.ui.ErrorItemUI

internal suspend fun DetailsViewModel.queryCoupon(couponNumber: String, onError: (ErrorItemUI) -> Unit, onSuccess: (Pair<String?, String?>) -> Unit) {
    val response = try {
        subscriptionRepository.queryVoucher(QueryVoucherRequest(promoCodeId = couponNumber))
    } catch (e: Exception) {
        e.printStackTrace()
        onError(e as ErrorItemUI)
        return
    }

    try {
        response?.promoCode?.promoCodeID?.let { code ->
            if (response?.promoCode?.isUsed == "1") {
                onError(ErrorItemUI("AlreadyUsedCouponError"))
            } else {
                uiState.value.coupon.value = code
                // With no product item selected the function returns without calling either
                // callback, after the coupon has already been stored.
                uiState.value.finalPrices.value = voucherPrices(
                    uiState.value.productItem.value ?: return,
                    response,
                )
                onSuccess(uiState.value.finalPrices.value)
            }
        } ?: run {
            onError(ErrorItemUI("MissingCouponError"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onError(e as ErrorItemUI)
    }

}
