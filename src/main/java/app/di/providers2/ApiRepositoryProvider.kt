/*
 * Holds one DeviceReplacer, exposed unchanged through the read-only repository property.
 */
package app.di.providers2

import com.lorlerex.api.repositoriesimpl.DeviceReplacer

class ApiRepositoryProvider(val repository: DeviceReplacer)
