/*
 * A TypeResolver that leaves every variable of one generic declaration unresolved and sends all
 * others to a fallback. Because the test compares declarations, capturing T of Foo<T, U> also
 * leaves Foo's U unresolved.
 */
package app.reflect;

import app.metadata.TypeResolver;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class TypeVariableResolver extends TypeResolver {
    public final TypeResolver fallback;
    public final TypeVariable variable;

    public TypeVariableResolver(TypeVariable typeVariable, TypeResolver typeResolver) {
        super(2);
        this.variable = typeVariable;
        this.fallback = typeResolver;
    }

    @Override
    public final Type resolve(TypeVariable typeVariable, TypeVariableResolver resolver) {
        // Variables of the captured declaration are left unresolved; all others go to the fallback.
        return typeVariable.getGenericDeclaration().equals(this.variable.getGenericDeclaration()) ? typeVariable : this.fallback.resolve(typeVariable, resolver);
    }
}
