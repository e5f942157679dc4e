/*
 * Wraps a TypeVariable so it can serve as a map or set key. Its equality depends only on the
 * declaring generic element and the variable's name, not on which TypeVariable instance or
 * implementation was supplied. hashCode hashes those same two values, which keeps it consistent
 * with equals.
 */
package app.reflect;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

public final class TypeVariableKey {
    public final TypeVariable var;

    public TypeVariableKey(TypeVariable typeVariable) {
        // Throws NullPointerException for a null variable.
        typeVariable.getClass();
        this.var = typeVariable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypeVariableKey) {
            TypeVariable typeVariable = ((TypeVariableKey) obj).var;
            TypeVariable typeVariable2 = this.var;
            GenericDeclaration genericDeclaration = typeVariable2.getGenericDeclaration();
            GenericDeclaration genericDeclaration2 = typeVariable.getGenericDeclaration();
            if (genericDeclaration.equals(genericDeclaration2) && typeVariable2.getName().equals(typeVariable.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        TypeVariable typeVariable = this.var;
        return Arrays.hashCode(new Object[]{typeVariable.getGenericDeclaration(), typeVariable.getName()});
    }

    public final String toString() {
        return this.var.toString();
    }
}
