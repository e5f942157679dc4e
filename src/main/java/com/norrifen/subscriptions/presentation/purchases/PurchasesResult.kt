package com.norrifen.subscriptions.presentation.purchases

import mvi.UiAction

/** What a purchases request ended in: the loaded purchases (ItemsLoaded) or an error. */
sealed class PurchasesResult : UiAction

class ErrorResult(val error: Exception) : PurchasesResult()
