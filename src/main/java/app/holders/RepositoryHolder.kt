/*
 * Holds a settings repository implementation in one read-only property.
 */
package app.holders

import com.lorlerex.api.repositoriesimpl.SettingsRepositoryImpl

class RepositoryHolder(val repository: SettingsRepositoryImpl)
