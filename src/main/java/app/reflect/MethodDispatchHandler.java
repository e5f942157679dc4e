/*
 * Routes calls made on a dynamic proxy to a DispatchTarget by method name. A static table of the
 * public methods that DispatchTarget itself declares is built once at class load. invoke looks up
 * the proxy method's name in that table and calls the match on the stored target.
 */
package app.reflect;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.O;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessControlException;

public final class MethodDispatchHandler implements InvocationHandler {
    public static final ImmutableMap methodsByName;
    public final DispatchTarget target;

    static {
        // Index the public methods declared by DispatchTarget by name.
        O o = new O(4);
        for (Method method : DispatchTarget.class.getMethods()) {
            if (method.getDeclaringClass().equals(DispatchTarget.class)) {
                try {
                    // If access control refuses, the method is still indexed.
                    method.setAccessible(true);
                } catch (AccessControlException unused) {
                }
                o.c(method.getName(), method);
            }
        }
        methodsByName = o.a(false);
    }

    public MethodDispatchHandler(DispatchTarget dispatchTarget) {
        this.target = dispatchTarget;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        String name = method.getName();
        Method method2 = (Method) methodsByName.get(name);
        if (method2 != null) {
            try {
                // The lookup uses the name only, so parameter types are never compared. The
                // proxy's arguments are passed through as given.
                return method2.invoke(this.target, objArr);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception, so proxy callers see it unwrapped.
                throw e.getCause();
            }
        }
        throw new UnsupportedOperationException(name);
    }
}
