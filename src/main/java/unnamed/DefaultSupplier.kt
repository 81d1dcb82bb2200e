/*
 * Singleton supplier that builds a new PreferenceStore from the current AppPreferences on every
 * call.
 */
package unnamed

object DefaultSupplier : () -> PreferenceStore {

    override fun invoke(): PreferenceStore {
        return PreferenceStore(AppPreferences.current())
    }

}
