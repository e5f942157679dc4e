/*
 * Extension functions on RecordingsViewModel launch coroutines in viewModelScope, call a use case
 * or its repository, and post the result to the LiveData the fragments observe. postValue delivers
 * results on the main thread, so the observers can touch views. Each function catches exceptions
 * and prints them without posting anything.
 */
package com.lorlerex.torbevia.recordings.ui

import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.GeneralSuccess
import com.lorlerex.common.data.models.PVRTaskItem
import kotlinx.coroutines.launch

/**
 * On failure the exception is logged and recordingsLiveData keeps its last list.
 */
internal fun RecordingsViewModel.getRecordingItems() {
    viewModelScope.launch {
        try {
            recordingsLiveData.postValue(recordingItemsUseCase.repository.getAllRecordingList())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * Same pattern as getRecordingItems, but it fetches the recorded list into the same
 * recordingsLiveData.
 */
internal fun RecordingsViewModel.getRecordedItems() {
    viewModelScope.launch {
        try {
            recordingsLiveData.postValue(recordedItemsUseCase.repository.getAllRecordedList())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * On failure, availableSpaceLiveData keeps its previous value, which may be null.
 */
internal fun RecordingsViewModel.getRecordingsAvailableSpace() {
    viewModelScope.launch {
        try {
            availableSpaceLiveData.postValue(availableSpaceUseCase.repository.getRecordingsAvailableSpace())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

internal fun RecordingsViewModel.deleteRecordings(recordingsToDelete: List<PVRTaskItem>) {
    viewModelScope.launch {
        try {
            deleteRecordingsUseCase.execute(recordingsToDelete)
            // Posted only after execute returns normally. A failed delete posts nothing, so the
            // observing screen does not navigate.
            deleteResultLiveData.postValue(GeneralSuccess)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
