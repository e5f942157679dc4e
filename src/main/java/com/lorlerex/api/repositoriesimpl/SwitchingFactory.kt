/*
 * Builds one of four objects for dependency injection, choosing which by an integer id and drawing
 * the constructor arguments from two other providers. get() reads both providers on every call and
 * constructs a new instance each time. The results are cast to the types that case needs, so a
 * provider of the wrong type makes the cast throw ClassCastException.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.BookmarksDao
import com.lorlerex.common.data.dao.FavoritesDao
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.MainRepository
import com.lorlerex.common.repositories.MenuItemsRepository
import com.lorlerex.editorial.data.EditorialApi
import com.lorlerex.torbevia.domain.usecase.GetMenuUseCase
import editorial.EditorialRepositoryImpl
import javax.inject.Provider

/**
 * Ids 0 and 1 are reachable only through this primary constructor, because the secondary
 * constructors fix id 3 and id 2.
 */
class SwitchingFactory(
    private val dependencyProvider: Provider<*>,
    private val instanceProvider: Provider<*>,
    private val id: Int
) : Provider<Any> {

    /**
     * Reorders its arguments into the primary constructor and fixes id 3, which reaches the else
     * branch of get().
     */
    constructor(instanceProvider: Provider<*>, dependencyProvider: Provider<*>) :
        this(dependencyProvider, instanceProvider, 3)

    // The module instance is not needed; its provider method is applied in get()
    constructor(module: Any, dependencyProvider: Provider<*>, instanceProvider: Provider<*>) :
        this(dependencyProvider, instanceProvider, 2)

    override fun get(): Any {
        return when (id) {
            0 -> {
                val api = dependencyProvider.get() as CytaApi
                val dao = instanceProvider.get() as BookmarksDao
                BookmarksRepositoryImpl(api, dao)
            }

            1 -> {
                val api = dependencyProvider.get() as CytaApi
                val dao = instanceProvider.get() as FavoritesDao
                FavoritesRepositoryImpl(api, dao)
            }

            2 -> {
                val repository = dependencyProvider.get() as MenuItemsRepository
                val authenticateRepository = instanceProvider.get() as AuthenticateRepository
                GetMenuUseCase(repository, authenticateRepository)
            }

            else -> {
                // Here instanceProvider supplies the API and dependencyProvider the repository,
                // the reverse of the roles in the other branches.
                val api = instanceProvider.get() as EditorialApi
                val repository = dependencyProvider.get() as MainRepository
                EditorialRepositoryImpl(api, repository)
            }
        }
    }
}
