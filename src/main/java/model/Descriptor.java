/*
 * Base class for descriptors: equality and hashing are fixed here, and subclasses supply the key,
 * type, arguments, nullability, source and container. Annotations are derived from the source
 * through DialogDismissAction.forSource.
 */
package model;

import annotations.Annotations;
import annotations.AuthenticateRepositoryImpl;
import app.scopes.MemberScope;
import app.types.capture.ComposableSingletonsB;
import app.types.capture.InitialLoginState;
import types.TypeInput;

import java.util.List;

public abstract class Descriptor implements AuthenticateRepositoryImpl, TypeInput {
    // Cached hash code; 0 means it has not been computed yet.
    public int hash;

    public abstract DescriptorKey getKey();

    public abstract boolean isNullable();

    public abstract TypeRef getType();

    public abstract List getArguments();

    public abstract AnnotationSource getSource();

    public abstract MemberScope getContainer();

    public abstract Descriptor copyWith(ComposableSingletonsB options);

    @Override
    public final Annotations getAnnotations() {
        return DialogDismissAction.forSource(getSource());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A computed hash of 0 looks the same as one not yet computed, so such a descriptor
        // recomputes on every call.
        int result = this.hash;
        if (result != 0) {
            return result;
        }
        // Otherwise the key hash is multiplied by 31 and the arguments hash added, that sum is
        // multiplied by 31, and 1 is added when nullable: key 2, arguments 3 and nullable give
        // (2*31+3)*31+1 = 2016.
        int result2 = TypeTransformer.useIdentityHash(this) ? super.hashCode() : (((getKey().hashCode() * 31) + getArguments().hashCode()) * 31) + (isNullable() ? 1 : 0);
        this.hash = result2;
        return result2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Descriptor) {
                Descriptor that = (Descriptor) other;
                // Equality needs matching nullability and types that are equal under
                // InitialLoginState.typeComparator. Key and arguments feed hashCode but are not
                // compared here.
                if (isNullable() == that.isNullable() ? TypeTransformer.areEqual(InitialLoginState.typeComparator, getType(), that.getType()) : false) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
