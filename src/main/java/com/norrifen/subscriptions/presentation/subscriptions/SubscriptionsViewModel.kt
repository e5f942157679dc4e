/*
 * Loads subscriptions on the view model scope and turns each outcome into an action that reduce
 * folds into the view state. The state starts as loading with no error and no items. A successful
 * fetch fills both the view state and the list held in stateFlow, and a failed one records the
 * exception. updateChannelsInfo runs separately and only logs its failures.
 */
package com.norrifen.subscriptions.presentation.subscriptions

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.common.repositories.ChannelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uistate.SubscriptionsUiState
import usecases.DeleteSubscriptionsUseCase
import usecases.GetSubscriptionsUseCase

class SubscriptionsViewModel
    constructor(
        private val getSubscriptionsUseCase: GetSubscriptionsUseCase,
        deleteSubscriptionsUseCase: DeleteSubscriptionsUseCase,
        private val channelRepository: ChannelRepository
    ) : BaseViewModel<UiAction, SubscriptionsViewState>(
            SubscriptionsViewState(
                isLoading = true,
                error = null,
                items = listOf()
            )
        ) {
        // asStateFlow exposes the flow read-only, so the held SubscriptionsUiState is never
        // replaced; only its list contents change.
        override val stateFlow = MutableStateFlow(SubscriptionsUiState()).asStateFlow()

        fun fetchSubscriptionData() {
            viewModelScope.launch {
                try {
                    val list = getSubscriptionsUseCase.repository.getSubscriptions()
                    // The holder is refilled on every fetch, like the view state it mirrors.
                    stateFlow.value.list.clear()
                    stateFlow.value.list.addAll(list)
                    dispatch(ItemsLoaded(list))
                } catch (e: Exception) {
                    e.printStackTrace()
                    dispatch(ErrorAction(e))
                }
            }
        }

        fun updateChannelsInfo() {
            viewModelScope.launch {
                try {
                    // The cast throws ClassCastException for any other ChannelRepository
                    // implementation, which the catch below only logs.
                    val channelRepositoryImpl = channelRepository
                            as com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
                    channelRepositoryImpl.updateChannelsInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun reduce(action: UiAction): SubscriptionsViewState {
            val viewAction = action as SubscriptionsViewAction
            val state =
                currentState() as SubscriptionsViewState
            // With no else branch, every SubscriptionsViewAction subclass needs a case here. An
            // error keeps the previous items, so the last loaded list stays available.
            return when (viewAction) {
                is ItemsLoaded -> state.copy(isLoading = false, error = null, items = viewAction.items)
                is ErrorAction -> state.copy(isLoading = false, error = viewAction.error)
            }
        }
    }
