/*
 * Creates a new repository on every get() call, chosen by kind: channels for 0, logout for 1,
 * playbill list for 2, and recordings for any other value. The three provider fields are cast to
 * different types per kind. The wiring must therefore match the kind, or get() throws
 * ClassCastException.
 */
package com.lorlerex.api.repositoriesimpl;

import javax.inject.Provider;

import com.landevan.locpush.LocpushPlatformTools;
import com.lorlerex.api.heartbeat.HeartbeatController;
import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.data.dao.ChannelDao;
import com.lorlerex.common.data.dao.PlayBillDao;
import com.lorlerex.common.data.dao.PvrTaskDaoImpl;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.PlaybillListRepository;


/** Builds one of several repositories; {@code kind} selects which one. */
public final class RepositoryFactory3 implements Provider {
  public final int kind;

  public final Provider apiProvider;

  public final Provider repositoryProvider;

  public final Provider daoProvider;

  /**
   * Arguments are stored as given. The caller picks the kind, and the constructor does not check
   * it.
   */
  public RepositoryFactory3(Provider apiProvider,
      Provider daoProvider, Provider repositoryProvider, int kind) {
    this.kind = kind;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0: return new ChannelRepositoryImpl((CytaApi)(apiProvider.get()), (ChannelDao)(daoProvider.get()), (PlaybillListRepository)(repositoryProvider.get()));
      // Kind 1 reads apiProvider as a HeartbeatController and daoProvider as a CytaApi, unlike
      // every other kind.
      case 1: return new LogoutRepositoryImpl((HeartbeatController)(apiProvider.get()), (CytaApi)(daoProvider.get()), (LocpushPlatformTools)(repositoryProvider.get()));
      // Kind 2 takes the PlayBillDao from repositoryProvider and the ChannelDao from daoProvider,
      // the reverse of kind 0's use of those two fields.
      case 2: return new PlaybillListRepositoryImpl((CytaApi)(apiProvider.get()), (PlayBillDao)(repositoryProvider.get()), (ChannelDao)(daoProvider.get()));
      // Any kind above 2, and any negative kind, builds the recordings repository. Here
      // daoProvider must supply a ChannelRepository.
      default: return new RecordingsRepositoryImpl((CytaApi)(apiProvider.get()), (PvrTaskDaoImpl)(repositoryProvider.get()), (ChannelRepository)(daoProvider.get()));
    }
  }

  /**
   * Stores the same fields as the other constructor; only the order of the last two providers
   * differs (a dagger provider in the last place picks this one).
   */
  public RepositoryFactory3(Provider apiProvider,
      Provider repositoryProvider, dagger.internal.Provider daoProvider, int kind) {
    this.kind = kind;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
  }
}
