/*
 * Supplies a new use case on each get(). It fetches from the wrapped provider, casts the result to
 * LiveRepositoryImpl, and lets from pick the use case type.
 */
package app.di.factory

import javax.inject.Provider
import app.appset.ActionDispatcher
import app.di.providers.LiveTvUseCase
import app.di.providers.PagingUseCase
import com.lorlerex.api.repositoriesimpl.LiveRepositoryImpl

class RepositoryProvider(appSettings:Any?,private val repositoryProvider: Provider<*>,private val from:Int): Provider<Any>
{
    override fun get():Any {
        // A from of 0 yields a PagingUseCase built on the service, and any other value yields a
        // LiveTvUseCase. Both branches throw ClassCastException if the provider returns another
        // type.
        if (from==0)
        {
            val service= (repositoryProvider.get() as LiveRepositoryImpl)
            return PagingUseCase(service)
        }
        else
        {
            val service= (repositoryProvider.get() as LiveRepositoryImpl)
            return LiveTvUseCase()
        }
    }

}
