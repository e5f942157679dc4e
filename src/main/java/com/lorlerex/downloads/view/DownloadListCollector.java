/*
 * Listens to a flow of playable lists and writes each list into the view model's UI state,
 * replacing only the list and leaving the rest of the state as it was.
 */
package com.lorlerex.downloads.view;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DownloadListCollector implements FlowCollector {

    public DownloadListCollector(DownloadsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        List playables = (List) value;

        MutableStateFlow<DownloadsUiState> uiState = viewModel.getUiState();
        DownloadsUiState state = uiState.getValue();
        // The new state copies edit mode and the selected playable from the current value, so only
        // the list changes.
        uiState.setValue(state.copy(state.isInEditMode(), playables, state.getSelectedPlayable()));

        // Returning Unit means emit finishes at once, without suspending.
        return Unit.INSTANCE;
    }

    public final DownloadsViewModel viewModel;
}
