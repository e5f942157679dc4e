/*
 * Holds the recording use cases and the LiveData holders that the recording screens observe: the
 * task list, the deletion result and the available space. The available space may be null, and
 * RecordingsObserver ignores it then.
 */
package com.lorlerex.torbevia.recordings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.AvailableSpaceItem
import com.lorlerex.common.data.models.GeneralSuccess
import com.lorlerex.common.data.models.PVRTaskItem
import recordingusecases.RecordingItemsUseCase
import recordingusecases.DeleteRecordingsUseCase
import recordingusecases.AvailableSpaceUseCase
import recordingusecases.RecordedItemsUseCase
import androidx.lifecycle.ViewModel

class RecordingsViewModel(
    internal val recordingItemsUseCase: RecordingItemsUseCase,
    internal val recordedItemsUseCase: RecordedItemsUseCase,
    internal val deleteRecordingsUseCase: DeleteRecordingsUseCase,
    internal val availableSpaceUseCase: AvailableSpaceUseCase,
) : ViewModel() {


    /**
     * Each posted list replaces the whole screen list, and RecordingsObserver submits it to the
     * adapter.
     */
    val recordingsLiveData = MutableLiveData<List<PVRTaskItem>>()
    val deleteResultLiveData = MutableLiveData<GeneralSuccess>()
    val availableSpaceLiveData = MutableLiveData<AvailableSpaceItem?>()
}
