package recordingusecases

import com.lorlerex.api.repositoriesimpl.RecordingsRepositoryImpl

/** The recording storage space (total and used). */
class AvailableSpaceUseCase(val repository: RecordingsRepositoryImpl)
