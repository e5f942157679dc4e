/*
 * Adds entries under two names to an ApplicationLifecycle, and upper picks the call sequence.
 * Branches 0 to 3 run in a fixed order: a not-null entry for first, a longer entry for second,
 * then a nullable entry for first.
 */
package app.kotlin.typeenhance


internal class TwoNameSignatureBuilder(val first:String,
                                       val second:String,
                                       val upper:Int):Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any
    {
        val args = p1 as ApplicationLifecycle
        when(upper)
        {
            0 ->
            {
                args.addNotNull(first,plain)
                args.addNotNull(second,plain,plain,nullable,nullable)
                args.addNullable(first, nullable);
            }

            1 ->
            {
                args.addNotNull(first,plain)
                args.addNotNull(second,plain,plain,plain)
                args.addNullable(first, plain)
            }
            2 ->{
                args.addNotNull(first,plain)
                args.addNotNull(second,plain,plain,other,nullable)
                args.addNullable(first, nullable)
            }
            3 ->{
                args.addNotNull(first,plain)
                // Only branch 3 adds a second not-null entry for first, and it passes other.
                args.addNotNull(first,other)
                args.addNotNull(second, plain,other,other,nullable)
                args.addNullable(first,nullable)
            }
            4 ->{
                // Branch 4 and every other value differ only in the value passed for first.
                args.addNotNull(first, other)
                args.addNullable(second,plain,other)
            }
            else ->{
                args.addNotNull(first,nullable)
                args.addNullable(second,plain,other)
            }
        }
        return Unit
    }
}
