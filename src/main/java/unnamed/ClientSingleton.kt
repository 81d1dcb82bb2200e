package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

class ClientSingleton private constructor() {

    fun instance(): SessionProvider {
        return SessionProvider._sessionProviderImpl
            ?: runBlocking(EmptyCoroutineContext) {
            SessionProvider.sharedFactory.withLock {
                    // Checked again under the lock so racing first callers create only one
                    // instance; runBlocking blocks the caller meanwhile.
                    SessionProvider._sessionProviderImpl
                        ?: (RecordingPlaybackController()).also { _sessionProvider ->
                            _sessionProvider.requestHandler = DefaultRequestHandler
                            SessionProvider._sessionProviderImpl = _sessionProvider
                        }
                }
            }
    }

    internal fun dispose() {
        // The next instance() call creates a new provider.
        SessionProvider._sessionProviderImpl = null
    }
}
