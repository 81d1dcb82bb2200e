/*
 * Wraps a string argument in a WrappedString, failing on null or non-string input.
 */
package unnamed

object StringWrapper : Function1<Any?, WrappedString> {
    override fun invoke(p0: Any?): WrappedString = WrappedString((p0 as String?)!!)
}
