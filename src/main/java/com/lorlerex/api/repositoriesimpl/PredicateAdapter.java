/*
 * Wraps a Kotlin one-argument function that returns Boolean as a java.util.function.Predicate.
 * Both switch branches invoke the function the same way, so classId does not change the result.
 */
package com.lorlerex.api.repositoriesimpl;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final int classId;
    public final Function1 predicate;

    public PredicateAdapter(Function1 function, int classId) {
        this.classId = classId;
        this.predicate = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        switch (this.classId) {
            case 0:
                // A non-Boolean return throws ClassCastException, and a null return throws
                // NullPointerException on unboxing.
                return ((Boolean) this.predicate.invoke(item)).booleanValue();
            default:
                return ((Boolean) this.predicate.invoke(item)).booleanValue();
        }
    }
}
