/*
 * Remote callback registry that, when a registered callback's process dies, removes the entry for
 * its cookie from the service's b collection.
 */
package unnamed

import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

class InvalidationCallbackList(
    val service: MultiInstanceInvalidationService
) : RemoteCallbackList<IMultiInstanceInvalidationCallback>() {

    override fun onCallbackDied(callback: IMultiInstanceInvalidationCallback, cookie: Any) {
        // The cookie must be an Int, or the cast throws.
        service.b.remove(cookie as Int)
    }
}
