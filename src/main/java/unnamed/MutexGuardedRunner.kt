/*
 * Shows one snackbar at a time. runExclusive holds the mutex and publishes a SnackbarDataImpl with
 * the suspended continuation in state. It then waits until something resumes that continuation
 * with a SnackbarResult.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexGuardedRunner {
    val mutex = Mutex()
    val state = mutableStateOf<SnackbarDataImpl?>(null)

    suspend fun runExclusive(str: String, snackbarDuration: SnackbarDuration): SnackbarResult {
        mutex.withLock {
            try {
                return suspendCancellableCoroutine { continuation ->
                    state.value = SnackbarDataImpl(str, null, snackbarDuration, continuation)
                }
            } finally {
                // Runs on resume and on cancellation, so state is null before the next waiting
                // caller gets the mutex.
                state.value = null
            }
        }
    }
}
