/*
 * Suspends on snackBarHostState.runExclusive with the stored message and a short duration. The
 * scope argument is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ShowSnackBarAction(
  private val snackBarHostState: MutexGuardedRunner,
  private val message: String
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    snackBarHostState.runExclusive(message, SnackbarDuration.Short)
  }
}
