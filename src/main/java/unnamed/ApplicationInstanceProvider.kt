/*
 * Returns GuardOwner.getInstance for the stored Application each time it is invoked.
 */
package unnamed

import android.app.Application

internal class ApplicationInstanceProvider(private val application: Application): () -> GuardOwner {

    override fun invoke(): GuardOwner {
        return GuardOwner.getInstance(application)
    }

}
