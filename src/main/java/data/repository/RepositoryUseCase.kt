/*
 * Carries one CommonRepository as a read-only property; no logic lives here.
 */
package data.repository

import com.lorlerex.common.repositories.CommonRepository

class RepositoryUseCase(
    val repository: CommonRepository
)
