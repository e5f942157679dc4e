package recordingusecases

import com.lorlerex.api.repositoriesimpl.RecordingsRepositoryImpl
import com.lorlerex.common.data.models.PVRTaskItem

/** Deletes recordings (scheduled or recorded) on the server and from the local list. */
class DeleteRecordingsUseCase(val repository: RecordingsRepositoryImpl) {
    suspend fun execute(recordings: List<PVRTaskItem>) = repository.deleteRecordings(recordings)
}
