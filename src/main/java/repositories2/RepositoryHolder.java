/*
 * Holds one HomeRepositoryImpl reference, set once in the constructor and exposed as a final
 * public field.
 */
package repositories2;

import com.lorlerex.api.repositoriesimpl.HomeRepositoryImpl;

public final class RepositoryHolder {
    public final HomeRepositoryImpl repository;

    public RepositoryHolder(HomeRepositoryImpl repository) {
        this.repository = repository;
    }
}
