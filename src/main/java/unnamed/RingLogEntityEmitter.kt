/*
 * Passes the entity name "MeetingsMemberRingLogEntity" once to the given emit callback.
 */
package unnamed

internal val RingLogEntityEmitter: ((String) -> Unit) -> Unit = { emit ->
    emit("MeetingsMemberRingLogEntity")
}
