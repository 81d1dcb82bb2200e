/*
 * Every call builds a new qwe around vb1.b's current value cast to jc1.
 */
package unnamed

object WrappedValueProvider : () -> qwe {
    override fun invoke(): qwe {
        return qwe(vb1.b.value as jc1)
    }
}
