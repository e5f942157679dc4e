/*
 * Wraps a single RepositoryState so it can be passed around as one object.
 */
package profile.repository

import com.lorlerex.api.repositoriesimpl.RepositoryState

class RepositoryHolder(
    val repository: RepositoryState
)
