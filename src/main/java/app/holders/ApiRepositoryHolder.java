/*
 * Holds one SettingsRepositoryImpl given at construction, in a final field that cannot be
 * reassigned.
 */
package app.holders;

import com.lorlerex.api.repositoriesimpl.SettingsRepositoryImpl;

public final class ApiRepositoryHolder {

    public final SettingsRepositoryImpl repository;

    public ApiRepositoryHolder(SettingsRepositoryImpl repository) {
        this.repository = repository;
    }
}
