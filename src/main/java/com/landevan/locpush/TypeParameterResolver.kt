/*
 * Implements TypeParameterLookup with four untyped fields whose contents depend on which
 * constructor ran. The second constructor stores the binding and container, indexes the owner's
 * type parameters by position and builds a cache from the components' storage manager.
 * resolveTypeParameter reads that cache and, when it yields nothing, asks the lookup held by the
 * binding. It casts the fields to the types set by the second constructor.
 */
package com.landevan.locpush

import android.app.NotificationManager
import android.content.Context
import app.sydalor.FragmentAccessibilityBinding
import com.google.android.gms.internal.atv_ads_framework.Z_2
import descriptors.ContainingDeclaration
import descriptors.TypeParameterDescriptor
import javamodel.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.storage.b_2
import app.metadata.ListKeyLambda
import resolve.ResolverComponents
import resolve.TypeParameterLookup
import resolved.ResolvedTypeParameter
import y9.ParameterizedClassInfo

class TypeParameterResolver : TypeParameterLookup {
    /**
     * Declared as Any? because the two constructors store unrelated objects in the same fields.
     */
    val context: Any?
    val container: Any?
    val typeParameterIndexes: Any?
    val cache: Any?
    var depth: Int = 0

    constructor(
        context: Context,
        notificationHelper: NotificationHelper,
        frameworkBinding: Z_2,
        messageFactory: MessageFactory,
    ) {
        // The context field holds the system notification service, not the passed Context.
        this.context = context.getSystemService("notification") as NotificationManager
        this.container = notificationHelper
        this.typeParameterIndexes = frameworkBinding
        this.cache = messageFactory
    }

    constructor(
        c: FragmentAccessibilityBinding,
        containingDeclaration: ContainingDeclaration?,
        typeParameterOwner: ParameterizedClassInfo,
        depth: Int,
    ) {
        this.context = c
        this.container = containingDeclaration
        this.depth = depth
        val typeParameters = typeParameterOwner.typeParameters
        // maps every type parameter of the owner to its position
        val map = LinkedHashMap<Any?, Int>()
        // For owner parameters [T, U] the map becomes {T=0, U=1}; LinkedHashMap keeps declaration
        // order.
        var i = 0
        for (o in typeParameters) {
            map[o] = i
            i++
        }
        this.typeParameterIndexes = map
        this.cache = ((this.context as FragmentAccessibilityBinding).components as ResolverComponents).storageManager
            .d(ListKeyLambda(this, 21))
    }

    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor {
        // A null from the cache hands the parameter to the binding's own typeParameterLookup
        // instead of resolving it here.
        val resolved: ResolvedTypeParameter = (cache as b_2<JavaTypeParameter, ResolvedTypeParameter>).invoke(javaTypeParameter)
            ?: return ((context as FragmentAccessibilityBinding).typeParameterLookup as TypeParameterLookup)
                .resolveTypeParameter(javaTypeParameter)
        return resolved

    }
}
