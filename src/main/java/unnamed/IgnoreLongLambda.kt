/*
 * Function object that accepts any Long and always returns null.
 */
package unnamed

object IgnoreLongLambda : Function1<Long, Any?> {

    override fun invoke(value: Long): Any? {
        return null
    }
}
