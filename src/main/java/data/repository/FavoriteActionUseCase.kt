package data.repository

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that adds or removes a favourite. */
class FavoriteActionUseCase(val repository: MediaRepository)
