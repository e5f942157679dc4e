/*
 * Forwards each proxied call to a wrapped target object by reflection. It finds a method with the
 * same name and parameter types and invokes it on the target with the original arguments. Failures
 * during lookup or access surface as a RuntimeException naming the method.
 */
package reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {

    public final Object target;

    public ReflectiveInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> targetClass = target.getClass();
        ClassLoader classLoader = targetClass.getClassLoader();

        try {
            // Resolve the method's declaring type through the target's class loader
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            // getDeclaredMethod only finds methods declared on that exact class, so a method
            // inherited from a supertype is not found and ends in the RuntimeException below.
            Method targetMethod = declaringClass.getDeclaredMethod(method.getName(), method.getParameterTypes());
            return targetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows what the target method itself threw, without the reflective wrapper, so
            // callers of the proxy see the exception the target threw.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
