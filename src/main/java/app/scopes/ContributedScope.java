/*
 * Declares lookup of one classifier by name and location, and of descriptors filtered by kind and
 * name.
 */
package app.scopes;

import java.util.Collection;
import kotlin.jvm.functions.Function1;

public interface ContributedScope {
    j9.g_2 getContributedClassifier(H9.e_2 name, r9.a_2 location);

    Collection getContributedDescriptors(ComposableSingletonsB kindFilter, Function1 nameFilter);
}
