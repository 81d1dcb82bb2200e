package unnamed

import android.media.MediaPlayer
import android.net.Uri
import com.zoho.salesiq.notification.workers.ChatNotificationWorker
import kotlin.jvm.internal.Ref

/**
 * Points the worker's media player at the notification sound; yields null when no player exists.
 */
class PlaySoundLambda(
    private val `this$0`: ChatNotificationWorker,
    private val `$soundUri`: Ref.ObjectRef<String>
) : suspend (AsyncScope) -> Unit? {

    override suspend fun invoke(scope: AsyncScope): Unit? {
        val worker = `this$0`
        val mediaPlayer: MediaPlayer? = worker.mediaPlayer
        // The player only gets its data source set here and is not started. A null result tells
        // the caller there was no player.
        if (mediaPlayer != null) {
            mediaPlayer.setDataSource(worker.context, Uri.parse(`$soundUri`.element))
            return Unit
        }
        return null
    }
}
