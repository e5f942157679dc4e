/*
 * Immutable snapshot of the on-demand screen, rebuilt with copy by the view model's reduce for
 * each action.
 */
package com.lorlerex.ondemand.view

import com.lorlerex.common.data.models.ui.WaterfallInfoUI
import mvi.UiState

data class OnDemandViewState(

    val isLoading: Boolean,

    val error: Exception?,

    val items: List<Any>,

    val waterfallResponse: WaterfallInfoUI?,

    val cachedList: List<Any>,

    val mustClearAdapter: Boolean

) : UiState
