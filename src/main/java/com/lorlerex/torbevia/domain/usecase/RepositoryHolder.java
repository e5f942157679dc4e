/*
 * Keeps the logout repository given at construction in a public field, with no behaviour.
 */
package com.lorlerex.torbevia.domain.usecase;

import com.lorlerex.api.repositoriesimpl.LogoutRepositoryImpl;

public final class RepositoryHolder {
    public final LogoutRepositoryImpl repository;

    public RepositoryHolder(LogoutRepositoryImpl repository) {
        this.repository = repository;
    }
}
