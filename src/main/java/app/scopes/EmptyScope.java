/*
 * Scope singleton that reports no classifier, function or variable names; each of the three
 * getters returns Kotlin's shared EmptySet.
 */
package app.scopes;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyScope extends ErrorEvent {
    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}
