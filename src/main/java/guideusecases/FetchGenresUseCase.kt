package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl
import com.lorlerex.common.data.models.ui.GenreItemUI

/** The genres, with the "all channels" entry (id "-1", named allWording) first. */
class FetchGenresUseCase(val repository: TvGuideRepositoryImpl) {
    suspend fun fetchGenres(allWording: String): List<GenreItemUI> = repository.fetchGenres(allWording)
}
