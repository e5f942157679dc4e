package app.typing

import model.ConcreteTypeRef
import model.TypeRef
import ui.contract.ItemSource

/**
 * Tells whether the given type is built on a captured type key.
 */
object CapturedTypeFilter : Function1<Any?, Any?> {
    /**
     * Any value other than a ConcreteTypeRef, including null, throws ClassCastException; the
     * result is a Boolean.
     */
    override fun invoke(value: Any?): Any? {
        val type: TypeRef = value as ConcreteTypeRef
        return type.key is ItemSource
    }
}
