/*
 * Wraps one DeviceReplacer and exposes it read-only as repository.
 */
package app.di.providers2

import com.lorlerex.api.repositoriesimpl.DeviceReplacer

class ApiRepositoryHolder(val repository: DeviceReplacer)
