/*
 * Wraps one CommonRepository and exposes it read-only as repository.
 */
package app.di.providers2

import com.lorlerex.common.repositories.CommonRepository

class CommonRepositoryHolder(val repository: CommonRepository)
