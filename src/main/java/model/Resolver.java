/*
 * Declares an activity check and a lookup that resolves a descriptor to a type reference.
 */
package model;

public interface Resolver {
    boolean isActive();

    TypeRef resolve(Descriptor binding);
}
