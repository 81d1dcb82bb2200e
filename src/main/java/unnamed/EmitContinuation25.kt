/*
 * Suspending extension that emits a single null through the Emitter.
 */
package unnamed

internal suspend fun Emitter.emitContinuation25() {
    emit(null)
}
