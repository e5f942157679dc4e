/*
 * Static helpers that act on an Applier's current node; e through h simply forward to a through d,
 * so changing one of those bodies changes both entry points.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public abstract class b_2 {
    public static void a(Applier applier, Function2 block, Object value) {
        // Hands the block the applier's current node first and the given value second.
        block.invoke(applier.getCurrent(), value);
    }

    public static void b(Applier applier) {
    }

    public static void c(Applier applier) {
    }

    // Tells the current node that it is being reused, if it listens for lifecycle callbacks.
    public static void d(Applier applier) {
        Object current = applier.getCurrent();
        // A current node that does not implement the callback interface, or a null one, yields
        // null here, so no call is made.
        ComposeNodeLifecycleCallback composeNodeLifecycleCallback = current instanceof ComposeNodeLifecycleCallback ? (ComposeNodeLifecycleCallback) current : null;
        if (composeNodeLifecycleCallback != null) {
            composeNodeLifecycleCallback.onReuse();
        }
    }

    public static void e(Applier applier, Function2 block, Object value) {
        a(applier, block, value);
    }

    public static void f(Applier applier) {
        b(applier);
    }

    public static void g(Applier applier) {
        c(applier);
    }

    public static void h(Applier applier) {
        d(applier);
    }
}
