/*
 * Closes both channels with the given cause when it is non-null; a null cause leaves both channels
 * untouched.
 */
package unnamed

class CloseBothOnError(
    private val first: Channel2,
    private val second: Channel2
) : (Throwable?) -> Unit {

	override fun invoke(cause: Throwable?) {
		if (cause == null) return

		(first as ByteStreamChannel).close(cause)
		(second as ByteStreamChannel).close(cause)
	}
}
