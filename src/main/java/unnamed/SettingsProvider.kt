package unnamed

/**
 * Each call builds a new SettingsStore over the AppPreferences instance.
 */
val SettingsProvider: () -> SettingsStore = {
    SettingsStore(AppPreferences.getInstance())
}
