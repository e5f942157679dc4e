/*
 * Reads a FloatState three ways: boxed, through its generic getter, or as a primitive unboxed from
 * the boxed read.
 */
package androidx.compose.runtime;

public abstract class i {
    public static Float a(FloatState floatState) {
        return Float.valueOf(floatState.getFloatValue());
    }

    public static Object b(FloatState floatState) {
        return floatState.getValue_2();
    }

    public static float c(FloatState floatState) {
        return a(floatState).floatValue();
    }
}
