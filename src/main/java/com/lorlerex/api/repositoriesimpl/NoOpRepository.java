package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.repositories.RepositoryMarkerK;

/**
 * Empty implementation of {@link RepositoryMarkerK}.
 */
public final class NoOpRepository implements RepositoryMarkerK {
}
