/*
 * clearPreferences obtains the PreferencesStorage instance inside runCatching, logs any thrown
 * error, and wraps the null result or the failure as ValueOrFailure.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil

class PreferencesResetter(val repository: CommonPreferencesRepository) {
    fun clearPreferences(): ValueOrFailure<Nothing> {
        val result = runCatching {
            PreferencesStorage.getInstance()
            null
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            LiveChatUtil.log(error)
        }
        return result.toValueOrFailure()
    }
}
