/*
 * Creates PoolThread workers whose names carry the given prefix and a running counter, passing
 * this factory to each thread.
 */
package executor.pool;

import java.util.concurrent.ThreadFactory;

import threads.PoolThread;

public final class NamedThreadFactory implements ThreadFactory {
    public int threadNum;
    public final String prefix;
    public final boolean preventNetworkOperations;

    public NamedThreadFactory(String prefix, boolean preventNetworkOperations) {
        this.prefix = prefix;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final synchronized Thread newThread(final Runnable runnable) {
        PoolThread thread = new PoolThread(this, runnable, "glide-" + this.prefix + "-thread-" + this.threadNum);
        this.threadNum++;
        return thread;
    }
}
