/*
 * Supplies the PreferenceSetStore for the stored Application each time it is invoked.
 */
package unnamed

import android.app.Application

class ApplicationInstanceProvider2(
    private val application: Application
) : Function0<PreferenceSetStore> {

    override fun invoke(): PreferenceSetStore =
        PreferenceSetStore.getInstance(application)
}
