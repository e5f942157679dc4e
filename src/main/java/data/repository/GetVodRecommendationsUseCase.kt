package data.repository

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that gives a VOD's details and recommendations. */
class GetVodRecommendationsUseCase(val repository: MediaRepository)
