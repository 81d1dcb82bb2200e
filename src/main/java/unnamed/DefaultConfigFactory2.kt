/*
 * Builds a new PreferencesLoader from CommonPrefs.context on every invocation.
 */
package unnamed

object DefaultConfigFactory2 : () -> PreferencesLoader {
    override fun invoke(): PreferencesLoader = PreferencesLoader(CommonPrefs.context)
}
