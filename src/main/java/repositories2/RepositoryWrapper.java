/*
 * Keeps a single HomeRepositoryImpl, assigned by the constructor and then readable through its
 * final public field.
 */
package repositories2;

import com.lorlerex.api.repositoriesimpl.HomeRepositoryImpl;

public final class RepositoryWrapper {
    public final HomeRepositoryImpl repository;

    public RepositoryWrapper(HomeRepositoryImpl repository) {
        this.repository = repository;
    }
}
