/*
 * Suspending step that emits null to the owning collector and ignores its argument.
 */
package unnamed

internal class EmitContinuation39(private val owner: ListCopyingCollector) {

    suspend fun invokeSuspend(result: Any?) {
        owner.emit(null)
    }
}
