/*
 * Lazily creates one shared GuardOwner under GuardOwner.lock, so concurrent callers receive the
 * same instance.
 */
package unnamed

import android.app.Application

public class InstanceProvider6 private constructor() {

    public fun getInstance(application: Application): GuardOwner {
        synchronized(GuardOwner.lock) {
            var companionObject = GuardOwner.instance
            // Only the first call creates and stores it.
            if (companionObject == null) {
                companionObject = GuardOwner()
                GuardOwner.instance = companionObject
            }
            return companionObject
        }
    }
}
