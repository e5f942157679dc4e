/*
 * Element that looks up a possibly null ClassDescriptor by fully qualified name and exposes its
 * annotations as a raw Collection.
 */
package y9;

import elements.ClassDescriptor;

import java.util.Collection;

import names.PackageFqName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptorInfo extends Element {

    @Nullable
    ClassDescriptor getClassDescriptor(@NotNull PackageFqName fqName);

    @NotNull
    Collection getAnnotations();

}
