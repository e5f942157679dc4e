package app.reflect;

import java.lang.reflect.TypeVariable;

public abstract class TypeParameterSupport<X> {
    /**
     * Fixed once at class load; index 0 is X, the class's only type parameter.
     */
    public static final boolean typeCaptureSupported;

    static {
        // Compares the declared type variable with an artificial one of the same declaration and name.
        TypeVariable[] typeParameterArr = TypeParameterSupport.class.getTypeParameters();
        typeCaptureSupported = !typeParameterArr[0].equals(com.google.common.reflect.c_2.c(TypeParameterSupport.class, "X"));
    }
}
