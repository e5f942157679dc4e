package usecases

import com.lorlerex.api.repositoriesimpl.SearchRepositoryImpl
import com.lorlerex.common.data.models.FilterItem

/** The filters offered by the search screen, as the search repository builds them. */
class FiltersUseCase(@JvmField val repository: SearchRepositoryImpl) {
    suspend fun getFilters(): List<FilterItem> = repository.getFilters()
}
