/*
 * Each call builds a new PreferencesResetter and casts the shared preferences repository to
 * CommonPreferencesRepository, which throws for any other type.
 */
package unnamed

internal object DefaultStoreProvider : () -> PreferencesResetter {
    override fun invoke(): PreferencesResetter {
        return PreferencesResetter(sharedPref = ChatDataProvider.preferencesRepository as CommonPreferencesRepository)
    }
}
