package com.lorlerex.torbevia.recordings.ui

import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.GeneralSuccess
import com.lorlerex.common.data.models.PVRTaskItem
import kotlinx.coroutines.launch

/**
 * On failure the exception goes to recordedLiveData and recordingsLiveData keeps its last list.
 */
internal fun RecordingsViewModel.getRecordingItems() {
    viewModelScope.launch {
        try {
            recordingsLiveData.postValue(recordingItemsUseCase.repository.getRecordingItems())
        } catch (ex: Exception) {
            ex.printStackTrace()
            recordedLiveData.postValue(ex)
        }
    }
}

internal fun RecordingsViewModel.getRecordedItems() {
    viewModelScope.launch {
        try {
            recordingsLiveData.postValue(recordedItemsUseCase.repository.getRecordedItems())
        } catch (ex: Exception) {
            ex.printStackTrace()
            recordedLiveData.postValue(ex)
        }
    }
}

internal fun RecordingsViewModel.getRecordingsAvailableSpace() {
    viewModelScope.launch {
        try {
            // Fragments read totalSpace and usedSpace from this value to show the free percentage.
            deleteResultLiveData.postValue(availableSpaceUseCase.repository.getAvailableSpace())
        } catch (ex: Exception) {
            ex.printStackTrace()
            recordedLiveData.postValue(ex)
        }
    }
}

/**
 * Success is posted only if execute returns without throwing, so a failed delete never triggers
 * the navigate-up observer.
 */
internal fun RecordingsViewModel.deleteRecordings(recordingsToDelete: List<PVRTaskItem>) {
    viewModelScope.launch {
        try {
            deleteRecordingsUseCase.execute(recordingsToDelete)
            availableSpaceLiveData.postValue(GeneralSuccess)
        } catch (ex: Exception) {
            ex.printStackTrace()
            recordedLiveData.postValue(ex)
        }
    }
}
