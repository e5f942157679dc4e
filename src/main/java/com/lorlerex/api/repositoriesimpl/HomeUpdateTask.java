package com.lorlerex.api.repositoriesimpl;

import coroutinesinternal.LaunchScope;
import app.prefs.PrefsHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
    // Any kind other than 0 runs the cache update. Each run only launches on repository.scope and
    // returns without waiting.
    switch (kind) {
      case 0: {
        HomeRepositoryImpl repository = this.repository;
        BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeRepositoryImpl$updateChannels$1(repository, null));
        return;
      }
      default: {
        HomeRepositoryImpl repository = this.repository;
        // Read on every run, defaulting to false when unset, so a mode change applies from the
        // next run.
        boolean kidMode = PrefsHelper.getPrefs().getBoolean("isInKidMode", false);
        LaunchScope scope = repository.scope;
        if (kidMode) {
          BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeRepositoryImpl$updateProgramsFromCache$1(repository, null));
        } else {
          BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeRepositoryImpl$updateProgramsFromCache$2(repository, null));
        }
        return;
      }
    }
  }
}
