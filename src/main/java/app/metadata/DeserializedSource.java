/*
 * Wraps a descriptor as a V9.j_2 source element. toString returns the class's simple name followed
 * by the descriptor's own text.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability;

public final class DeserializedSource implements V9.j_2 {
    public final o9.c_2 descriptor;
    public DeserializedSource(final o9.c_2 descriptor, final DeserializedContainerAbiStability containerAbiStability) {
        super();
        this.descriptor = descriptor;
    }

    @Override
    public final String toString() {
        return DeserializedSource.class.getSimpleName() + ": " + this.descriptor;
    }
}
