package unnamed

import android.content.Context

abstract class SessionProvider {
    abstract val state: SessionState
    abstract suspend fun fetch(context: Context, accountId: String, user: RecordingData): Any

    companion object {
        /**
         * Volatile so a new instance set on one thread is seen by others.
         */
        @Volatile
        @JvmField
        var instance: RecordingPlaybackController? = null

        @JvmField
        val sharedFactory = MutexImpl()
    }
}
