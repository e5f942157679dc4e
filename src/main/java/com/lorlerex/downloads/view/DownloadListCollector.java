package com.lorlerex.downloads.view;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DownloadListCollector implements FlowCollector {

    public DownloadListCollector(DownloadsViewModel downloadsViewmodel) {
        viewModel = downloadsViewmodel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        List playables = (List) value;

        MutableStateFlow<DownloadsUiState> _uistate = viewModel.getUiState();
        DownloadsUiState state = _uistate.getValue();
        _uistate.setValue(state.copy(state.isInEditMode(), playables, state.getSelectedPlayable()));

        return Unit.INSTANCE;
    }

    public final DownloadsViewModel viewModel;
}
