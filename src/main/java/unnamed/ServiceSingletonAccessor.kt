/*
 * Returns the CallNotificationManager kept in CallNotificationManager.instance, and creates and
 * stores it on the first call. The check and the store run under the companion's lock, so
 * concurrent callers of this method do not each create one.
 */
package unnamed

class ServiceSingletonAccessor private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): CallNotificationManager {
            synchronized(this) {
                var instance = CallNotificationManager.instance
                if (instance == null) {
                    instance = CallNotificationManager()
                    CallNotificationManager.instance = instance
                }
                return instance
            }
        }
    }
}
