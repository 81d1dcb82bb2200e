package unnamed

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult

/**
 * The chat SDK's common preferences under string keys (PreferenceKey.toKey()), kept in the
 * application's default shared preferences, the store the SDK's DeviceConfig and LiveChatUtil read.
 * Every read returns a SalesIQResult; a failed read is a failure, not a throw.
 */
class CommonPreferencesRepository private constructor(private val application: Application) {

    internal val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(application)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): SalesIQResult<Boolean> =
        runCatching { sharedPreferences.getBoolean(key, defaultValue) }.toSalesIQResult()

    fun getLong(key: String, defaultValue: Long): SalesIQResult<Long> =
        runCatching { sharedPreferences.getLong(key, defaultValue) }.toSalesIQResult()

    fun getString(key: String, defaultValue: String? = null): SalesIQResult<String?> =
        runCatching { sharedPreferences.getString(key, defaultValue) }.toSalesIQResult()

    fun remove(key: String): SalesIQResult<Unit> =
        runCatching { sharedPreferences.edit().remove(key).apply() }.toSalesIQResult()

    companion object {
        private var instance: CommonPreferencesRepository? = null
        internal val lock = Any()

        @JvmStatic
        fun getInstance(application: Application): CommonPreferencesRepository =
            instance ?: synchronized(lock) {
                instance ?: CommonPreferencesRepository(application).also { instance = it }
            }
    }
}

/**
 * Values put under their keys, written to the repository's preferences together by [save]
 * (commit when asked, else apply). A null value removes the key.
 */
class PreferenceEditor(private val repository: CommonPreferencesRepository) {
    val values: MutableMap<PreferenceKey, Any?> = LinkedHashMap()

    fun putString(preferenceKey: PreferenceKey, value: String?): PreferenceEditor {
        values[preferenceKey] = value
        return this
    }

    fun save(commit: Boolean): Boolean {
        val editor = repository.sharedPreferences.edit()
        for ((preferenceKey, value) in values) {
            val key = preferenceKey.toKey()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        if (commit) {
            return editor.commit()
        }
        editor.apply()
        return true
    }
}
