// Library copies that stood in CommonUtils' companion: helpers of kotlin-reflect (descriptors, type
// erasure, annotation instances), protobuf extension lookup and kotlinpoet's ClassName guessing, written
// against R8 names of those libraries' internal classes. No project code calls them; the file stays out
// of the build (sources-left-out.txt), as the README says.
package app.common.util

import com.squareup.kotlinpoet.ClassName
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * A stateless object: every function works only from its arguments.
 */
object CommonUtilsLibraryCopies {
        // With wrapperAllowed, a primitive type is replaced by the type built from its internal name
        fun resolvePrimitiveType(possiblyPrimitiveType: Any, wrapperAllowed: Boolean): Any {
            // Without wrapperAllowed, or when the checks below fail or no primitive is present,
            // the input comes back unchanged.
            var result = possiblyPrimitiveType
            if (wrapperAllowed) {
                result = possiblyPrimitiveType as A9.p_2
                if (result is A9.o_2) {
                    val primitiveType = result.i
                    if (primitiveType != null) {
                        val internalName = O9.b_2.b(primitiveType.f()).d()
                        result = A9.k.d(internalName)
                    }
                }
            }
            return result
        }

        /**
         * Pads the message left-aligned to 22 characters so the entries line up in a column. The
         * string is built on every call, even when FINE is off.
         */
        inline fun logFine(logger: Logger, entry: Ea.a_2, group: Ea.b_2, message: String) { logger.fine("${group.b} ${String.format("%-22s", message)}: ${entry.a}") }

        fun getExtensionDescriptor(owner: F7.K_2): N7.f_2 {
            val type = M7.i.a
            // findExtension throws unless exactly one extension matches; the casts then fail if
            // that one has another type.
            return findExtension(owner.l_2, type) as F7.M_2 as N7.f_2
        }

        /**
         * Collects names innermost-first by walking enclosingClass outward, adds the package, then
         * reverses. For a.b.Outer.Inner this gives [Inner, Outer, a.b], reversed to [a.b, Outer,
         * Inner].
         */
        fun javaClassToClassName(clazz: Class<*>): ClassName {

            // Primitives, void and arrays have no class name, so they are rejected before any
            // walking.
            if (clazz.isPrimitive) throw IllegalArgumentException("primitive types cannot be represented as a ClassName")
            if (Void.TYPE == clazz) throw IllegalArgumentException("'void' type cannot be represented as a ClassName")
            if (clazz.isArray) throw IllegalArgumentException("array types cannot be represented as a ClassName")

            val names = ArrayList<String>()

            var current: Class<*> = clazz
            while (true) {
                names += current.simpleName
                val enclosingClass = current.enclosingClass
                if (enclosingClass == null) {
                    val lastDot = current.name.lastIndexOf('.')
                    // A class in the default package has no dot in its name and gets an empty
                    // package name.
                    names += if (lastDot != -1) current.name.substring(0, lastDot) else ""
                    names.reverse()

                    return ClassName(names)
                }
                current = enclosingClass
            }
        }

        /**
         * Guesses package and nested names from the qualified name alone: leading lower-case
         * segments form the package, and each remaining segment must start upper-case.
         */
        fun kClassToClassName(kClass: b9.d_2): ClassName {

            val className = kClass.l() ?: throw IllegalArgumentException("$kClass cannot be represented as a ClassName")

            val names = ArrayList<String>()

            // Leading lower-case segments form the package name
            var index = 0
            // Each pass skips one segment and its dot. For com.example.Outer.Inner, index stops at
            // the O, giving the package com.example. A lower-case last segment has no dot, so
            // indexOf returns -1, index becomes 0, and the guess fails.
            while (index < className.length && Character.isLowerCase(className.codePointAt(index))) {
                index = className.indexOf('.', index) + 1
                if (index == 0) {
                    throw IllegalArgumentException("couldn't make a guess for $className")
                }
            }
            // With no lower-case segments index stays 0 and the package name is empty.
            val packageName = if (index != 0) className.substring(0, index - 1) else ""
            names.add(packageName)

            for (part in className.substring(index).split('.')) {
                // An empty part comes from a trailing or doubled dot. A lower-case part after the
                // package fails as well.
                if (part.isEmpty() || !Character.isUpperCase(part.codePointAt(0))) {
                    throw IllegalArgumentException("couldn't make a guess for $className")
                }
                names.add(part)
            }

            if (names.size < 2) {
                throw IllegalArgumentException("couldn't make a guess for $className")
            }

            return ClassName(names)
        }

        fun hasNoGetter(it: j9.I_2): Boolean
        {
            return it.getter == null
        }

        /**
         * Scans the whole collection instead of stopping at the first match, so a second match is
         * caught; exactly one extension of the type must be present. Each item is cast, so a
         * foreign element throws.
         */
        fun findExtension(collection: Collection<*>, type: F7.E_2): H7.a_2 {
            var found: H7.a_2? = null
            for (item in collection) {
                val extension = item as H7.a_2
                if (extension.type == type) {
                    if (found != null) {
                        throw IllegalStateException("Multiple extensions handle the same extension type: $type")
                    }
                    found = extension
                }
            }
            if (found == null) {
                throw IllegalStateException("No extensions handle the extension type: $type")
            }
            return found
        }

        /**
         * Returns a dynamic proxy that implements only annotationClass and is defined in its class
         * loader. Every call on the proxy goes to the handler built from the class, the values,
         * the methods and the two objects made just before.
         */
        fun createAnnotationInstance(annotationClass: Class<*>, values: Map<String, Any>, methods: List<Method>): Any {
            val lazyFromValues = kotlin.a_2.a(I9.e_2(values, 19))
            val lazyFromClass = kotlin.a_2.a(T9.D(annotationClass, values, 10))
            return Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf(annotationClass),
                e9.b_2(annotationClass, values, lazyFromClass, lazyFromValues, methods)
            )
        }

        /**
         * Pairs the two lists by position. zip stops at the shorter list, so extra entries on
         * either side are dropped, and for a repeated key toMap keeps the last pairing.
         */
        fun createTypeParameterSubstitution(from: j9.e_2, to: j9.e_2): X9.G_2 {
            from.h().size
            to.h().size
            val fromConstructors = from.h().map { (it as j9.O).m() }
            val toProjections = to.h().map { f4.d_2.p((it as j9.O).g()) }
            return X9.G_2(fromConstructors.zip(toProjections).toMap(), 1)
        }

        // Bit 0 of mask selects the default kind filter
        fun collectDescriptors(scope: Q9.q_2, kindFilter: Q9.f_2?, mask: Int): Collection<*> {
            // With bit 0 clear, the given filter is passed on as it is, null included.
            val filter = if ((mask and 1) != 0) Q9.f_2.m else kindFilter
            return scope.e(filter, Q9.l.b)
        }

        /**
         * A class classifier is its own erasure. A type parameter is erased through one of its
         * upper bounds, recursing through erasureOfType until a class is reached.
         */
        fun erasureOfClassifier(classifier: b9.e_2): b9.d_2 {
            if (classifier is b9.d_2) return classifier
            if (classifier !is b9.v_2) {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val typeParameter = classifier as d9.n0_2
            val upperBounds = typeParameter.b.invoke() as List<*>
            // Prefer the first bound that is a class other than an interface or annotation
            var bound: b9.u_2? = null
            for (candidate in upperBounds) {
                val type = candidate as b9.u_2
                val descriptor = (type as d9.m0_2).a.J().d()
                val classDescriptor = descriptor as? j9.e_2
                if (classDescriptor != null &&
                    classDescriptor.kind != ClassKind.INTERFACE &&
                    classDescriptor.kind != ClassKind.ANNOTATION_CLASS
                ) {
                    bound = type
                    break
                }
            }
            // If every bound is an interface or annotation, the first bound is used instead.
            if (bound == null) {
                bound = upperBounds.firstOrNull() as b9.u_2?
            }
            if (bound != null) {
                return erasureOfType(bound)
            }
            // A type parameter with no bounds at all erases to the class built from Any.
            return kotlin.jvm.internal.l.a.b(Any::class.java)
        }

        /**
         * A type with no classifier cannot be erased and throws.
         */
        fun erasureOfType(type: b9.u_2): b9.d_2 {
            val classifier = type.b()
                ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            return erasureOfClassifier(classifier)
        }
}
