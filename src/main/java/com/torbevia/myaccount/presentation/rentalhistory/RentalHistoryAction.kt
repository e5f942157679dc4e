package com.torbevia.myaccount.presentation.rentalhistory

import mvi.UiAction

/** What a request of this screen ended in: its loaded items or an error. */
sealed class RentalHistoryAction : UiAction

class RentalHistoryError(val error: Exception) : RentalHistoryAction()
