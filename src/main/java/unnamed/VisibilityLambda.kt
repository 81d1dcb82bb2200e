/*
 * Returns the enter flag derived from the owner's enterState, read again on each invocation.
 */
package unnamed

class VisibilityLambda(private val owner: EditorOwner) : () -> Boolean {
    override fun invoke(): Boolean {
        return CommonUtils2.getEnterFlag(owner.enterState)
    }
}
