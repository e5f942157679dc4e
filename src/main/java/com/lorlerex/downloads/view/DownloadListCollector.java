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

        MutableStateFlow<DownloadsUiState> _uistate = viewModel._uiState;
        _uistate.setValue(DownloadsUiState.copy(_uistate.getValue(), playables));

        return Unit.INSTANCE;
    }

    public final DownloadsViewModel viewModel;
}
