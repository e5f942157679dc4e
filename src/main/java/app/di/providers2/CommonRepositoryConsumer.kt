/*
 * Holds one CommonRepository; ServiceProvider builds this class for index 1.
 */
package app.di.providers2

import com.lorlerex.common.repositories.CommonRepository

class CommonRepositoryConsumer(val repository: CommonRepository)
