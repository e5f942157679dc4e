package usecase

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that sends a rating. */
class RateUseCase(val repository: MediaRepository)
