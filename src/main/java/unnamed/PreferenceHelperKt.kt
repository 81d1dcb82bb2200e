@file:JvmName("PreferenceHelperKt")

package unnamed

/**
 * Created on first read, and Kotlin's default lazy lets only one thread run the initializer.
 */
val preferencesLazy: Lazy<CommonPreferencesRepository>       = lazy { ApplicationInstanceGetter.Companion.getInstance() }
val preferencesRepositoryLazy: Lazy<PreferenceFlowProvider> = lazy { StateHolderFactory.create() }

inline val preferences:   CommonPreferencesRepository get() = preferencesLazy.value
inline val preferencesHolder:       PreferenceFlowProvider get() = preferencesRepositoryLazy.value

fun getBoolean(preferenceKey: PreferenceKey): Boolean {
    (preferencesHolder.preferencesRepository as CommonPreferencesRepository).getters()
    return BooleanHelper.isTrue(PrefRepoGetters.getBoolean(BundleHelper.toKey(preferenceKey)).getOrNull() as Boolean?)
}
fun getBooleanOrDefault(preferenceKey: PreferenceKey, defaultValue: Boolean): Boolean {
    preferences.getters()
    // Returns defaultValue when the lookup fails or yields null.
    return PrefRepoGetters.getBooleanOrDefault(BundleHelper.toKey(preferenceKey), defaultValue).getOrNull() as Boolean? ?: defaultValue
}
fun getLong(preferenceKey: PreferenceKey): Long {
    preferences.getters()
    // Falls back to -1 both when the key is missing and when the lookup fails.
    return PrefRepoGetters.getLong(-1L, BundleHelper.toKey(preferenceKey)).getOrNull() as Long? ?: -1L
}
fun newEditor(): PathDataParser =
    PathDataParser(preferences)

fun getString(preferenceKey: PreferenceKey): String? = getStringOrDefault(preferenceKey)
fun getStringOrDefault(preferenceKey: PreferenceKey, default: String? = null): String? {
    preferences.getters()
    return PrefRepoGetters.getStringOrDefault(preferenceKey, default).getOrNull() as String?
}

fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): PathDataParser =
    newEditor().also { (it.values as LinkedHashMap<PreferenceKey, Any?>).put(preferenceKey, value) }
fun putString(preferenceKey: PreferenceKey, value: String?): PathDataParser =
    newEditor().also { it.putString(preferenceKey, value) }

fun remove(preferenceKey: PreferenceKey) {
    preferences.getters()
    PrefRepoGetters.remove(BundleHelper.toKey(preferenceKey))
}
