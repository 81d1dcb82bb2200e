/*
 * Lazily creates and caches a single RecordingPlaybackController behind the abstract fetch API.
 * instance() returns the cached controller without locking. When none is cached, it blocks the
 * calling thread on the mutex, checks again, then creates one, sets DefaultRequestHandler on it,
 * and only after that stores it in the volatile field. dispose() clears the cache so the next call
 * builds a new controller.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The recording player's entry: [instance] is the one controller that opens recordings.
 */
abstract class SessionProvider {
    abstract suspend fun fetch(context: Context, accountId: String, user: RecordingData): Result<Unit>

    companion object {
        @Volatile
        @JvmField
        var _sessionProviderImpl: RecordingPlaybackController? = null

        @JvmField
        val sharedFactory = Mutex()

        fun instance(): SessionProvider {
            return _sessionProviderImpl
                ?: runBlocking(EmptyCoroutineContext) {
                    // The second check under the lock makes concurrent first callers share one
                    // controller instead of each creating their own.
                    sharedFactory.withLock {
                        _sessionProviderImpl
                            ?: (RecordingPlaybackController()).also { _sessionProvider ->
                                _sessionProvider.requestHandler = DefaultRequestHandler
                                _sessionProviderImpl = _sessionProvider
                            }
                    }
                }
        }

        internal fun dispose() {
            _sessionProviderImpl = null
        }
    }
}
