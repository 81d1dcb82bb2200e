/*
 * Calls suspendRead with a null argument on this channel.
 */
package unnamed

internal suspend fun ByteStreamChannel.resumeSuspended() {
	suspendRead(null)
}
