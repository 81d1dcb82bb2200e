/*
 * Returns the shared service locator, creating it at most once under the locator's lock so
 * concurrent callers of this method don't build two.
 */
package unnamed

import android.app.Application

class InstanceProvider3 private constructor() {
    internal fun getInstance(application: Application): ServiceLocator {
        return synchronized(ServiceLocator.lock) {
            ServiceLocator.instance ?: ServiceLocator(application).also { ServiceLocator.instance = it }
        }
    }
}
