package com.torbevia.myaccount.presentation.viewinghistory

import mvi.UiAction

/** What a request of this screen ended in: its loaded items or an error. */
sealed class ViewingHistoryAction : UiAction

class ViewingHistoryError(val error: Exception) : ViewingHistoryAction()
