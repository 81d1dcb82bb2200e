/*
 * Each call returns the PreferenceSetStore instance obtained for the application passed to the
 * constructor.
 */
package unnamed

import android.app.Application

class ApplicationInstanceProvider4(
    private val application: Application
) : Function0<PreferenceSetStore> {
    override fun invoke(): PreferenceSetStore {
        return PreferenceSetStore.getInstance(application)
    }
}
