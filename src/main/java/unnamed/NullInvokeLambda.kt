/*
 * A single shared function object that ignores its argument and always returns null.
 */
package unnamed

object NullInvokeLambda : (Any?) -> Nothing? {
    override fun invoke(meetingItem: Any?): Nothing? {
        return null
    }
}
