/*
 * Wraps a LiveRepositoryImpl under a separate type, letting it be bound distinctly.
 */
package app.di.providers

import com.lorlerex.api.repositoriesimpl.LiveRepositoryImpl

class RepositoryHolderTwo(
    val repository: LiveRepositoryImpl
)
