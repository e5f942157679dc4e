package com.torbevia.myaccount.presentation.rates

import mvi.UiAction

/** What a request of this screen ended in: its loaded items or an error. */
sealed class RatesViewAction : UiAction

class RatesErrorAction(val error: Exception) : RatesViewAction()
