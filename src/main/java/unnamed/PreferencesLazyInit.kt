package unnamed

/**
 * Each call builds a new PreferencesLocal; nothing is cached.
 */
val PreferencesLazyInit: () -> PreferencesLocal = {
    // Makes sure the shared preferences repository is initialized.
    RepositoryProvider.commonPreferencesRepository
    PreferencesLocal()
}
