/*
 * Emits the event into the owner's interaction source, or does nothing when that source is null.
 */
package unnamed

internal suspend fun EventOwner.forwardPress(event: EventPayload) {
    interactionSource?.emit(event)
}
