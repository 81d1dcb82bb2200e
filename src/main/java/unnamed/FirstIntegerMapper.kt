/*
 * Wraps the first list element, cast to a nullable Int, in an IntegerWrapper; an empty list
 * throws.
 */
package unnamed

object FirstIntegerMapper : (List<Any?>) -> IntegerWrapper {

    override fun invoke(values: List<Any?>): IntegerWrapper {
        return IntegerWrapper(values[0] as Int?)
    }
}
