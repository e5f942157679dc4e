package usecases

import com.lorlerex.api.repositoriesimpl.SearchRepositoryImpl

/** Search use case: the search view model reaches the search repository through it. */
class SearchUseCase(@JvmField val repository: SearchRepositoryImpl)
