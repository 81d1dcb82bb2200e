/*
 * Reports whether the owner's current session details carry non-null text.
 */
package unnamed

internal class HasTextLambda(val owner: MeetingClientImpl) : () -> Boolean {
    override fun invoke(): Boolean {
        val content = owner.session?.details?.text
        return content != null
    }
}
