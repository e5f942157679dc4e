/*
 * Forwards value() and call() to the wrapped ScalarResult, and exceptions from call() reach the
 * caller unchanged.
 */
package store.query;

import result.ScalarResult;

public final class CallableWrapper implements ScalarResult {
    public final ScalarResult delegate;

    public CallableWrapper(ScalarResult callable) {
        this.delegate = callable;
    }

    @Override
    public final Object value() {
        return this.delegate.value();
    }

    @Override
    public final Object call() throws Exception {
        return this.delegate.call();
    }
}
