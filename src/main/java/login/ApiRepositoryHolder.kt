/*
 * Wraps a LogoutRepositoryImpl in a single read-only property.
 */
package login

import com.lorlerex.api.repositoriesimpl.LogoutRepositoryImpl

class ApiRepositoryHolder(val repository: LogoutRepositoryImpl)
