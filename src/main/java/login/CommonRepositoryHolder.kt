/*
 * Wraps an AuthenticateRepository in a single read-only property.
 */
package login

import com.lorlerex.common.repositories.AuthenticateRepository

class CommonRepositoryHolder(val repository: AuthenticateRepository)
