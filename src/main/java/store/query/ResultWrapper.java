/*
 * Passes every list, iteration, first-row and close call to the wrapped QueryResult.
 */
package store.query;

import element.QueryElement;
import element.QueryWrapper;

import java.util.List;

import meta.SearchViewModel;

import result.QueryResult;

public final class ResultWrapper implements QueryWrapper, QueryResult {
    public final QueryResult delegate;

    public ResultWrapper(QueryResult iterable) {
        this.delegate = iterable;
    }

    @Override
    public final List toList() {
        return this.delegate.toList();
    }

    @Override
    public final SearchViewModel iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final QueryElement getQuery() {
        // Assumes the delegate also implements QueryWrapper, and throws ClassCastException if it
        // does not.
        return ((QueryWrapper) this.delegate).getQuery();
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final Object first() {
        return this.delegate.first();
    }
}
