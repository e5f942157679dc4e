/*
 * Base class for primitive type entries, with eight shared constants built at class load, one per
 * JvmPrimitiveType from BOOLEAN to DOUBLE. These constants are the only instances created here.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public abstract class PrimitiveTypes {
    public static final PrimitiveTypeEntry booleanType = new PrimitiveTypeEntry(JvmPrimitiveType.BOOLEAN);
    public static final PrimitiveTypeEntry charType = new PrimitiveTypeEntry(JvmPrimitiveType.CHAR);
    public static final PrimitiveTypeEntry byteType = new PrimitiveTypeEntry(JvmPrimitiveType.BYTE);
    public static final PrimitiveTypeEntry shortType = new PrimitiveTypeEntry(JvmPrimitiveType.SHORT);
    public static final PrimitiveTypeEntry intType = new PrimitiveTypeEntry(JvmPrimitiveType.INT);
    public static final PrimitiveTypeEntry floatType = new PrimitiveTypeEntry(JvmPrimitiveType.FLOAT);
    public static final PrimitiveTypeEntry longType = new PrimitiveTypeEntry(JvmPrimitiveType.LONG);
    public static final PrimitiveTypeEntry doubleType = new PrimitiveTypeEntry(JvmPrimitiveType.DOUBLE);

    @Override
    public final String toString() {
        // The text comes entirely from TypeNames.describe, so any change to how entries print
        // belongs there.
        return TypeNames.describe(this);
    }
}
