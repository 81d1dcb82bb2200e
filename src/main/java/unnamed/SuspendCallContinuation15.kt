/*
 * Calls notifyCallEnd on the receiver, passing null for all three arguments.
 */
package unnamed

/**
 * Resumes [CallApiImpl.notifyCallEnd].
 */

suspend fun CallApiImpl.SuspendCallContinuation15() {
    notifyCallEnd(null, null, null)
}
