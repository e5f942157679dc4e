/*
 * Holds one RepositoryMarkerR, passed to the constructor and exposed as a public final field.
 */
package app.di.providers2;

import com.lorlerex.common.repositories.RepositoryMarkerR;

public final class RepositoryHolderB {
    public RepositoryHolderB(RepositoryMarkerR repository) {
        this.repository = repository;
    }

    public final RepositoryMarkerR repository;
}
