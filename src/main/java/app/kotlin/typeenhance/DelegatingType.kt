/*
 * Wraps a Context2 type so that it reads as definitely not nullable, and rewrites replacement
 * types into that form when resolve is called. Attribute changes go to the delegate and the result
 * is wrapped again. A request for a nullable version drops the wrapper. resolve handles Context2
 * types directly, and handles FlexibleType by treating each bound the same way.
 */
package app.kotlin.typeenhance

import model.AnnotationSource
import model.Context2
import model.Descriptor
import model.FlexibleType
import model.Resolver
import model.SimpleTypeBase
import model.TypeRef
import model.TypeTransformer
import model.TypeUtils

internal class DelegatingType(override val delegate: Context2) : SimpleTypeBase(), Resolver {

    /**
     * Always false, whatever the delegate's own nullability is.
     */
    override val isMarkedNullable: Boolean

        get() = false

    override fun replaceDelegate(delegate: Context2): SimpleTypeBase =
        DelegatingType(delegate)

    override fun replaceAttributes(newAttributes: AnnotationSource): Context2 =
        DelegatingType(delegate.replaceAttributes(newAttributes))

    /**
     * Asking for nullable returns the delegate's nullable form without this wrapper, and asking
     * for not-null returns this wrapper unchanged.
     */
    override fun withNullability(newNullability: Boolean): Context2 =

        if (newNullability) {
            delegate.withNullability(true)
        }
        else this

    override fun withAttributes(newAttributes: AnnotationSource): TypeRef =
        DelegatingType(delegate.replaceAttributes(newAttributes))

    override val isResolvable: Boolean
        get() = true

    /**
     * A type that needs no delegate and is not nullable passes through as it is. Otherwise
     * nullability is stripped, and the wrapper is added only where needsDelegate holds.
     */
    override fun resolve(replacement: Descriptor): TypeRef {
        val typeToProcess = replacement.unwrap()
        if (!TypeUtils.needsDelegate(typeToProcess) && !TypeUtils.isNullable(typeToProcess)) {
            return typeToProcess
        }
        return when (typeToProcess) {
            is Context2 -> {
                val notNullType = typeToProcess.withNullability(false)
                if (!TypeUtils.needsDelegate(typeToProcess)) notNullType else DelegatingType(notNullType)
            }
            is FlexibleType -> {
                val lowerBound = typeToProcess.lowerBound
                val notNullLower = lowerBound.withNullability(false)
                val newLower = if (TypeUtils.needsDelegate(lowerBound)) DelegatingType(notNullLower) else notNullLower
                val upperBound = typeToProcess.upperBound
                val notNullUpper = upperBound.withNullability(false)
                TypeTransformer.withEnhancement(
                    TypeTransformer.flexibleType(
                        newLower,
                        if (TypeUtils.needsDelegate(upperBound)) DelegatingType(notNullUpper) else notNullUpper
                    ),
                    TypeTransformer.enhancementOf(typeToProcess)
                )
            }
        }
    }
}
