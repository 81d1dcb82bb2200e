/*
 * Calls startVisitorAudio on the owner with two null arguments.
 */
package unnamed

class ResultContinuation20(private val owner: CallRepository2) {
    suspend fun invokeSuspend() = owner.startVisitorAudio(null, null)
}
