package data.repository

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that gives a programme's details and recommendations. */
class GetPlaybillRecommendationsUseCase(val repository: MediaRepository)
