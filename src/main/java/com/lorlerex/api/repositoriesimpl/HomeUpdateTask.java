package com.lorlerex.api.repositoriesimpl;


/**
 * Launches a channel update (kind 0) or an update of programs from the cache
 * on the home repository's scope.
 */
public final class HomeUpdateTask implements Runnable {
  public final int kind;

  public final HomeRepositoryImpl repository;

  public HomeUpdateTask(HomeRepositoryImpl repository, int kind) {
    this.kind = kind;
    this.repository = repository;
  }

  @Override
  public void run() {
    // Any kind other than 0 runs the cache update. Each run only launches on the repository's
    // scope and returns without waiting.
    if (kind == 0) {
      repository.updateChannels();
    } else {
      repository.updateProgramsFromCache();
    }
  }
}
