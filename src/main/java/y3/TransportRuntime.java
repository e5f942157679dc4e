/*
 * Holds the executor, BackendRegistry, ChannelRepositoryImpl, Clock and IndexedLambda that
 * TransportRuntimeFactory assembles. It only stores them in public final fields and defines no
 * behavior.
 */
package y3;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import jobs.ChannelRepositoryImpl;

import org.jetbrains.annotations.NotNull;

import runtime.ForgotPasswordEvent;

import storage.IndexedLambda;

import time.Clock;

import transport.BackendRegistry;

public final class TransportRuntime implements EmptyTabContent {

    /**
     * The logger is named after ForgotPasswordEvent's class name rather than this class, so its
     * records appear under that name.
     */
    @NotNull
    public static final Logger LOGGER = Logger.getLogger(ForgotPasswordEvent.class.getName());

    @NotNull
    public final Executor executor;

    @NotNull
    public final BackendRegistry uploader;

    @NotNull
    public final ChannelRepositoryImpl guard;

    @NotNull
    public final Clock clock;

    @NotNull
    public final IndexedLambda store;

    public TransportRuntime(@NotNull Executor executor, @NotNull BackendRegistry uploader, @NotNull ChannelRepositoryImpl guard, @NotNull Clock clock, @NotNull IndexedLambda store) {
        this.executor = executor;
        this.uploader = uploader;
        this.guard = guard;
        this.clock = clock;
        this.store = store;
    }
}
