/*
 * Passes the scope's current state to the block, with the scope's blockReceiver as receiver,
 * through AppHelpers.runCancellable.
 */
package unnamed

class ScopedBlockCoroutine(
    private val scope: ChatScope,
    private val block: suspend ScopeReceiver2.(ScopeState) -> Unit
) {
    suspend operator fun invoke() {
        AppHelpers.runCancellable({ scope.currentState() }, { state ->
            block(scope.blockReceiver, state)
        })
    }
}
