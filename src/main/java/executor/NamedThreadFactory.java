/*
 * Creates threads from the platform default factory. Each task is wrapped in a PriorityRunnable
 * built with 1, and the threads are named GAC_Executor[0], GAC_Executor[1] and so on.
 */
package executor;

import concurrent.PriorityRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix = "GAC_Executor";

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 1);
        Thread thread = defaultFactory.newThread(priorityRunnable);
        // getAndIncrement keeps the numbers unique when threads are created concurrently. The
        // first thread created gets [0].
        int counter = threadCount.getAndIncrement();
        thread.setName(namePrefix + '[' + counter + ']');
        return thread;
    }
}
