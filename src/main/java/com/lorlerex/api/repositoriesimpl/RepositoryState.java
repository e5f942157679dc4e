package com.lorlerex.api.repositoriesimpl;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds a live data instance and a flow for a repository.
 */
public final class RepositoryState {
    public final MutableLiveData liveData = new MutableLiveData<>();
    /**
     * Each instance gets its own live data but shares this one static flow object.
     */
    public final kotlinx.coroutines.flow.Flow stateFlow = kotlinx.coroutines.flow.FlowKt.emptyFlow();
}
