/*
 * Holds one SettingsRepositoryImpl given at construction, in a final field that cannot be
 * reassigned.
 */
package app.holders;

import com.lorlerex.api.repositoriesimpl.SettingsRepositoryImpl;

public final class ApiRepositoryWrapper {
    public final SettingsRepositoryImpl repository;

    public ApiRepositoryWrapper(SettingsRepositoryImpl repository) {
        this.repository = repository;
    }
}
