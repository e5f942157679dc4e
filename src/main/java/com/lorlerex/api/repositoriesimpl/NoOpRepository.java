package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.repositories.LauncherChannelsRepository;

/**
 * Empty implementation of {@link LauncherChannelsRepository}.
 */
public final class NoOpRepository implements LauncherChannelsRepository {
}
