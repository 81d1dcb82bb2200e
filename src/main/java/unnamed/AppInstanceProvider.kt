/*
 * Lazily creates one shared AppInstance and returns it. Only the first call's Application is used;
 * later calls return that same object.
 */
package unnamed

import android.app.Application

class AppInstanceProvider private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(application: Application): AppInstance {
            if (AppInstance.instance == null) {
                AppInstance.instance = AppInstance(application)
            }
            return AppInstance.instance!!
        }
    }
}
