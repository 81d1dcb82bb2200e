/*
 * Suspends on the owner's advance call and returns whatever it yields.
 */
package unnamed

internal suspend fun StateMachineOwner.resume(): Any? {
    return advance()
}
