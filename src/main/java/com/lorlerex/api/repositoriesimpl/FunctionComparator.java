/*
 * Adapts a Kotlin two-argument comparison function to java.util.Comparator, so it can be passed to
 * Java sorting APIs.
 */
package com.lorlerex.api.repositoriesimpl;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final kotlin.jvm.functions.Function2 comparison;

    public FunctionComparator(kotlin.jvm.functions.Function2 comparison) {
        this.comparison = comparison;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The function must return a Number; its int value decides the ordering.
        return ((Number) this.comparison.invoke(first, second)).intValue();
    }
}
