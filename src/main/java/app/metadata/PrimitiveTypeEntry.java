/*
 * PrimitiveTypes subclass carrying one JvmPrimitiveType; PrimitiveTypes creates one shared
 * instance for each primitive.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class PrimitiveTypeEntry extends PrimitiveTypes {
    public final JvmPrimitiveType primitiveType;
    public PrimitiveTypeEntry(JvmPrimitiveType primitiveType) {
        super();
        this.primitiveType = primitiveType;
    }
}
