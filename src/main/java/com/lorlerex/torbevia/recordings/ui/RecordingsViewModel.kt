package com.lorlerex.torbevia.recordings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.AvailableSpaceItem
import com.lorlerex.common.data.models.GeneralSuccess
import com.lorlerex.common.data.models.PVRTaskItem
import com.lorlerex.common.data.models.Program
import kotlinx.coroutines.launch
import usecases.DeleteRecordingsUseCase
import usecases.GetRecordedUseCase
import usecases.GetRecordingAvailableSpaceUseCase
import usecases.GetRecordingUseCase
import androidx.lifecycle.ViewModel

/**
 * Holds the LiveData of the recording screens and runs the delete use case.
 */
class RecordingsViewModel(
    private val getRecordingUC: GetRecordingUseCase,
    private val getRecordedUC: GetRecordedUseCase,
    private val deleteRecordingsUC: DeleteRecordingsUseCase,
    private val getRecordingAvailableSpaceUC: GetRecordingAvailableSpaceUseCase,
) : ViewModel() {


    val recordingsLiveData = MutableLiveData<List<PVRTaskItem>>()
    val recordedLiveData = MutableLiveData<List<Program>>()
    val deleteResultLiveData = MutableLiveData<GeneralSuccess>()
    /**
     * Nullable so that an absent space result can be posted.
     */
    val availableSpaceLiveData = MutableLiveData<AvailableSpaceItem?>()

    /** Deletes the given recordings in the view model's scope. */
    fun deleteRecordings(recordings: List<Any?>) {
        // The job runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // postValue works from any thread; if several results are posted before the main
            // thread runs, only the last one is delivered.
            deleteResultLiveData.postValue(deleteRecordingsUC(recordings))
        }
    }
}
