package com.norrifen.subscriptions.presentation.subscriptions

import mvi.UiAction

/** What a subscriptions request ended in: the loaded list (ItemsLoaded) or an error. */
sealed class SubscriptionsViewAction : UiAction

class ErrorAction(val error: Exception) : SubscriptionsViewAction()
