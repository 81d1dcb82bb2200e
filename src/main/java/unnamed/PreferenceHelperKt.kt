/*
 * Top-level preference helpers backed by a lazily created CommonPreferencesRepository. Reads
 * unwrap the data of the returned result and fall back to a default when it is null. Write helpers
 * return a new PreferenceEditor over the same repository, while remove acts on the repository
 * directly. preferencesRepositoryLazy wraps preferences, so its first use also initializes
 * preferencesLazy.
 */
@file:JvmName("PreferenceHelperKt")

package unnamed

val preferencesLazy: Lazy<CommonPreferencesRepository>       = lazy(ApplicationInstanceGetter)
val preferencesRepositoryLazy: Lazy<PreferenceFlowProvider> = lazy { PreferenceFlowProvider(preferences) }

inline val preferences:   CommonPreferencesRepository get() = preferencesLazy.value
inline val preferencesHolder:       PreferenceFlowProvider get() = preferencesRepositoryLazy.value

fun getBoolean(preferenceKey: PreferenceKey): Boolean {
    // Reads through the flow provider's repository; a null or false result gives false.
    return preferencesHolder.preferencesRepository.getBoolean(preferenceKey.toKey()).data == true
}
fun getBooleanOrDefault(preferenceKey: PreferenceKey, defaultValue: Boolean): Boolean {
    return preferences.getBoolean(preferenceKey.toKey(), defaultValue).data ?: defaultValue
}
fun getLong(preferenceKey: PreferenceKey): Long {
    // -1 is returned both when the key is missing and when the stored value is null.
    return preferences.getLong(preferenceKey.toKey(), -1L).data ?: -1L
}
fun newEditor(): PreferenceEditor =
    PreferenceEditor(preferences)

fun getString(preferenceKey: PreferenceKey): String? = getStringOrDefault(preferenceKey)
fun getStringOrDefault(preferenceKey: PreferenceKey, default: String? = null): String? {
    return preferences.getString(preferenceKey.toKey(), default).data
}

/**
 * Writes straight into the editor's values map, whereas putString goes through the editor's own
 * putString.
 */
fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): PreferenceEditor =
    newEditor().also { it.values.put(preferenceKey, value) }
fun putString(preferenceKey: PreferenceKey, value: String?): PreferenceEditor =
    newEditor().also { it.putString(preferenceKey, value) }

/**
 * Unlike the put helpers, this acts on the repository immediately and returns no editor.
 */
fun remove(preferenceKey: PreferenceKey) {
    preferences.remove(preferenceKey.toKey())
}
