/*
 * Holds one CommonRepository; ServiceProvider builds this class for index 2.
 */
package app.di.providers2

import com.lorlerex.common.repositories.CommonRepository

class CommonRepositoryWrapper(val repository: CommonRepository)
