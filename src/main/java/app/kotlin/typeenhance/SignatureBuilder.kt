/*
 * Adds entries under one name to an ApplicationLifecycle, and the ordinal chooses which sequence
 * of addNotNull, addNullable and setPrimitiveReturn calls runs. Ordinals 0 to 28 each have a
 * branch, and any other value falls to a fixed three-call sequence. The instance holds no state
 * beyond its constructor values, so every invoke applies the same calls again to whatever object
 * it receives.
 */
package app.kotlin.typeenhance

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

internal class SignatureBuilder(val param:String,val ordinal:Int): Function1<Any?, Any?>{

    override fun invoke(p1: Any?) : Any {

        // Throws ClassCastException before any entry is added when the argument is not an
        // ApplicationLifecycle.
        val arg =p1 as ApplicationLifecycle
        when(ordinal) {
            0 -> arg.addNotNull(param, plain,plain)
            1 -> arg.addNotNull(param, plain)
            2 -> arg.addNotNull(param, plain)
            3 -> arg.addNullable(param, plain)
            4 -> arg.addNullable(param, plain)
            5 -> arg.addNotNull(param, plain)
            6 -> arg.addNotNull(param, plain)
            7 -> arg.addNullable(param, plain)
            8 -> arg.addNullable(param, plain)
            9 -> arg.addNullable(param, plain)
            10 -> arg.addNullable(param, plain)
            11 -> arg.addNotNull(param, plain,plain,plain)
            // Ordinals 12, 13, 16 and 18 run the same sequence: two not-null entries, then one
            // nullable entry that passes nullable.
            12 -> {
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                arg.addNullable(param, nullable)
            }
            13 -> {
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                arg.addNullable(param, nullable)
            }
            14 -> {
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                // Ordinals 14, 17, 23 and 24 are the only ones that also set a BOOLEAN primitive
                // return, and they do it after adding their entries.
                arg.setPrimitiveReturn(JvmPrimitiveType.BOOLEAN)
            }
            15 -> arg.addNotNull(param, plain,plain,plain,plain)
            16 -> {
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                arg.addNullable(param, nullable)
            }
            17 -> {
                arg.addNotNull(param, plain,plain)
                arg.setPrimitiveReturn(JvmPrimitiveType.BOOLEAN)
            }
            18 -> {
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                arg.addNullable(param, nullable)
            }
            // Ordinals 19 to 21 are the only ones that pass other.
            19 -> arg.addNullable(param, plain,other)
            20 -> arg.addNullable(param, other)
            21 -> arg.addNotNull(param, plain,other)
            22 -> arg.addNullable(param, nullable)
            23 -> {
                arg.addNotNull(param, plain)
                arg.setPrimitiveReturn(JvmPrimitiveType.BOOLEAN)
            }
            24 -> {
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                arg.setPrimitiveReturn(JvmPrimitiveType.BOOLEAN)
            }
            25 -> arg.addNotNull(param, plain)
            26 -> arg.addNullable(param, plain, plain)
            27 -> {
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
            }
            28 -> {
                arg.addNotNull(param, plain)
                arg.addNullable(param, plain)
            }
            else -> {
                // Any ordinal outside 0 to 28, negatives included, ends up here.
                arg.addNotNull(param, plain)
                arg.addNotNull(param, plain)
                arg.addNullable(param, plain)
            }
        }
        return Unit
    }
}
