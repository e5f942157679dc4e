package recordingusecases

import com.lorlerex.api.repositoriesimpl.RecordingsRepositoryImpl

/** The recordings that have ended (the recorded list). */
class RecordedItemsUseCase(val repository: RecordingsRepositoryImpl)
