package app.di.providers

import com.lorlerex.api.repositoriesimpl.LiveRepositoryImpl

/** Gives the live sports lists the repository their paging sources read from. */
class PagingUseCase(val repository: LiveRepositoryImpl)
