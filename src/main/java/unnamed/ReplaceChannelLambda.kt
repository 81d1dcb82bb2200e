/*
 * Calls pump with Long.MAX_VALUE as the limit, and if it throws anything, closes input with that
 * throwable.
 */
package unnamed

internal suspend fun ExtendedCallback.replaceChannel(input: DeferredValue, replacementChannel: Channel2) {
	try {
		pump(input, replacementChannel, Long.MAX_VALUE)
	} catch (cause: Throwable) {
		(input as ByteStreamChannel).close(cause)
	}
}
