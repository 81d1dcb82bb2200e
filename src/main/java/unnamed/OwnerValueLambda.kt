/*
 * Returns a snapshot of the owner's connection session, which must be non-null.
 */
package unnamed

internal class OwnerValueLambda(
    val owner: MeetingClientImpl
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.connection.session!!.snapshot()
    }
}
