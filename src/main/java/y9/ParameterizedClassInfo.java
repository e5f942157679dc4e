/*
 * Element that exposes its type parameters as a raw ArrayList.
 */
package y9;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface ParameterizedClassInfo extends Element {
    @NotNull
    ArrayList getTypeParameters();
}
