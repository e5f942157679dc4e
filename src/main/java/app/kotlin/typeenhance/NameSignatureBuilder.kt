/*
 * Adds entries for one name to an ApplicationLifecycle. The ordinal chooses between the nullable
 * and not-null forms and how many values are passed.
 */
package app.kotlin.typeenhance


internal class NameSignatureBuilder(val param:String, val ordinal:Int): Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {

        // Throws ClassCastException before anything is added when the argument is not an
        // ApplicationLifecycle.
        val arg =p1 as ApplicationLifecycle
        // Ordinals 2 to 4 use addNotNull, while 0, 1, 5 and any other value use addNullable.
        when(ordinal) {
            0 -> arg.addNullable(param, plain)
            1 -> arg.addNullable(param, plain,plain)
            2 -> arg.addNotNull(param, plain,plain)
            3 -> arg.addNotNull(param, plain)
            4 -> arg.addNotNull(param, plain)
            5 -> arg.addNullable(param, plain)
            else -> arg.addNullable(param, plain)
        }
        return Unit
    }
}
