/*
 * Builds a new TransportRuntime on each get call by taking one dependency from each of five
 * providers and casting it to the type the constructor needs. Four providers are
 * DependencyProviders, and the guard comes from a MetadataPlayerView.
 */
package y3;

import java.util.concurrent.Executor;

import inject.Factory;

import jobs.ChannelRepositoryImpl;

import org.jetbrains.annotations.NotNull;

import providers.DependencyProvider;

import runtime.MetadataPlayerView;

import storage.IndexedLambda;

import time.Clock;

import transport.BackendRegistry;

public final class TransportRuntimeFactory implements Factory {

    @NotNull
    public final DependencyProvider executorProvider;

    @NotNull
    public final DependencyProvider uploaderProvider;

    @NotNull
    public final MetadataPlayerView guardProvider;

    @NotNull
    public final DependencyProvider clockProvider;

    @NotNull
    public final DependencyProvider storeProvider;

    public TransportRuntimeFactory(@NotNull DependencyProvider executorProvider, @NotNull DependencyProvider uploaderProvider, @NotNull MetadataPlayerView guardProvider, @NotNull DependencyProvider clockProvider, @NotNull DependencyProvider storeProvider) {
        this.executorProvider = executorProvider;
        this.uploaderProvider = uploaderProvider;
        this.guardProvider = guardProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
    }

    @NotNull
    @Override
    public final Object get() {

        // Providers are queried in constructor-argument order. A provider that returns the wrong
        // type makes its cast throw ClassCastException before the runtime is built.
        Executor executor = (Executor) executorProvider.get();

        BackendRegistry uploader = (BackendRegistry) uploaderProvider.get();

        ChannelRepositoryImpl guard = (ChannelRepositoryImpl) guardProvider.get();

        Clock clock = (Clock) clockProvider.get();

        IndexedLambda store = (IndexedLambda) storeProvider.get();

        // Each call returns a fresh TransportRuntime; whether the dependencies themselves are
        // shared depends on what the providers return.
        return new TransportRuntime(executor, uploader, guard, clock, store);
    }
}
