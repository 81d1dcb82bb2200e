/*
 * Copies each entry of the JSON preferences cache into a new HashMap, converting each value with
 * toPreferenceString. Any exception thrown by the cache or the conversion is caught, logged and
 * returned as a failure instead of being rethrown.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil

class PreferencesLoader(val commonPreferencesRepository: CommonPreferencesRepository) {

    fun loadPreferences(): ValueOrFailure<HashMap<String, String?>> {
        val jsonCacheResult = runCatching {
            val entries = JsonPreferencesCache.getInstance().preferencesJson.entrySet()
            val preferences = HashMap<String, String?>()
            for (entry in entries) {
                val pair = Pair(entry.key, entry.value.toPreferenceString())
                preferences[pair.first] = pair.second
            }
            preferences
        }
        return jsonCacheResult.onFailure { error -> LiveChatUtil.log(error) }.toValueOrFailure()
    }
}
