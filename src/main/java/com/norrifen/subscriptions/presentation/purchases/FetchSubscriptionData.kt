/*
 * Starts a coroutine in viewModelScope that loads purchases for a date range, mirrors them into
 * the state's products list, and dispatches the outcome to the reducer.
 */
package com.norrifen.subscriptions.presentation.purchases

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.threeten.bp.ZonedDateTime

fun MyPurchasesViewModel.fetchSubscriptionData(
    startDate: ZonedDateTime,
    endDate: ZonedDateTime,
    isForActivePurchases: Boolean,
) {
    viewModelScope.launch {
        try {
            state.value.products.clear()
            val items = getSubscriptionsUseCase.repository.getPurchases(
                startDate,
                endDate,
                isForActivePurchases
            )
            state.value.products.clear()
            state.value.products.addAll(items)
            dispatch(ItemsLoaded(items))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception becomes an ErrorResult, so the reducer still clears isLoading.
            dispatch(ErrorResult(e))
        }
    }
}
