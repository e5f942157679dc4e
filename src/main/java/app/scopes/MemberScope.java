/*
 * Scope contract that adds name sets for classifiers, functions and variables, and lookup of
 * functions and variables by name and location.
 */
package app.scopes;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public interface MemberScope extends ContributedScope {
    ValueHolder HOLDER = ValueHolder.INSTANCE;

    Set getClassifierNames();

    Collection getContributedFunctions(H9.e_2 name, r9.a_2 location);

    Set getFunctionNames();

    Collection getContributedVariables(H9.e_2 name, NoLookupLocation location);

    Set getVariableNames();
}
