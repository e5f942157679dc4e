/*
 * Holds the loading flag, last error, loaded items and refresh flag, starting in loading.
 */
package com.lorlerex.dynamicadata.view

import mvi.UiState

data class DynamicDataViewState(
    val isLoading: Boolean = true,
    val error: Throwable? = null,
    val items: List<Any> = emptyList(),
    val refresh: Boolean? = null

) : UiState
