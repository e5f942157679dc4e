/*
 * Holds one CommonRepository; ServiceProvider builds this class for index 0.
 */
package app.di.providers2

import com.lorlerex.common.repositories.CommonRepository

class CommonRepositoryProvider(val repository: CommonRepository)
