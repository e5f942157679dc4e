package recordingusecases

import com.lorlerex.api.repositoriesimpl.RecordingsRepositoryImpl

/** The scheduled recordings (the recording list). */
class RecordingItemsUseCase(val repository: RecordingsRepositoryImpl)
