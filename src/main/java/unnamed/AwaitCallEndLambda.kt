package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class AwaitCallEndLambda {
    // Ends the call and suspends until the registered callback resumes the continuation.
    suspend operator fun CoroutineScope.invoke() = suspendCancellableCoroutine { continuation ->
        AppConfig2.callEndListener = ContinuationResumeCallback(continuation)
        // The listener is set first so that a synchronous callback still resumes. With no
        // instance, the coroutine waits for the listener or for cancellation.
        val instance = AppConfig2.appDatabaseInstance
        if (instance != null) {
            instance.makeCallEnd(null, isUserInitiated = true, isAutoTerminate = false)
        }
    }
}
