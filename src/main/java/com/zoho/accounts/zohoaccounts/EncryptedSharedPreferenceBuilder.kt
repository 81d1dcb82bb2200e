/*
 * Supplies a SharedPreferences store that is encrypted when possible and falls back to the plain
 * stored preferences otherwise. Every read and write method goes through build(), which checks a
 * persisted failure flag and then returns the instance cached on this object, creating it on first
 * use. Creation is tried up to three times, and the store's XML file is deleted after each
 * failure. After that the flag is saved, and all later build() calls return the plain store.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import androidx.security.crypto.MasterKey.KeyScheme

class EncryptedSharedPreferenceBuilder(private val context: Context) {

    /**
     * Cached per instance and stays null until the first build() call that passes the failure-flag
     * check.
     */
    private var encryptedSharedPreferences: SharedPreferences? = null

    private var failureCounter = 0

    private fun clearSharedPreferences() {
        build().edit().clear().apply()
    }


    private fun createPreference(): SharedPreferences {
        val masterKey = getMasterKey()
        return EncryptedSharedPreferences.create(
            getPreferenceName(),
            masterKey.keyAlias,
            context,
            PrefKeyEncryptionScheme.AES256_SIV,
            PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun createSharedPreferences(): SharedPreferences {
        // Trace: counter values 0, 1 and 2 each allow an attempt. Three failures raise the counter
        // to 3, and the next recursive call takes the else branch, so at most three attempts are
        // made.
        if (failureCounter < 3) {
            return try {
                createPreference()
            } catch (e: Exception) {
                failureCounter++
                LogUtil.sendLogs(e, context)
                // Removing the file lets the next attempt start from an empty store instead of
                // rereading whatever made creation fail. If the deletion itself throws, the
                // RuntimeException escapes build().
                deleteSharedPreferences()
                createSharedPreferences()
            }
        } else {
            // store some flag to true here for usage elsewhere
            PreferenceHelper.setBooleanIntoStoredPref(context, "enc_pref_failed", true)
            return PreferenceHelper.getStoredPref(context)
        }
    }

    private fun deleteSharedPreferences() {
        try {
            val sharedPrefsDir =
                File(File(context.filesDir.parent + "/shared_prefs"), getPreferenceName() + ".xml")
            sharedPrefsDir.delete()
        } catch (e: Exception) {
            LogUtil.sendLogs(e, context)
            throw RuntimeException("Failed to delete SharedPreferences: ${e.message}", e)
        }
    }


    private fun getMasterKey() = MasterKey.Builder(context, "_androidx_security_master_key_")
        .apply {
            setKeyScheme(KeyScheme.AES256_GCM)
        }.build()

    private fun getPreferenceName() = context.getString(R.string.Encrypted_shared_preference)

    /**
     * The flag is checked before the cache on every call, so once it is set it overrides an
     * encrypted instance that is already cached.
     */
    fun build(): SharedPreferences {
        if (PreferenceHelper.getBooleanFromStoredPref(context, "enc_pref_failed")) {
            // this implies that the encrypted shared pref creation has failed in its maximum strictness
            //persistent failure. use old shared pref
            return PreferenceHelper.getStoredPref(context)
        }
        if (encryptedSharedPreferences == null) {
            encryptedSharedPreferences = createSharedPreferences()
        }
        return encryptedSharedPreferences!!
    }

    fun getFromEncryptedStoredPref(key: String, defaultValue: String?): String? {
        return build().getString(key, defaultValue)
    }

    fun removeFromEncryptedStoredPref(key: String) {
        build().edit().remove(key).apply()
    }

    fun setIntoEncryptedStoredPref(key: String, value: String) {
        build().edit().putString(key, value).apply()
    }

    fun getFromEncryptedStoredPref(key: String, defaultValue: Boolean): Boolean {
        return build().getBoolean(key, defaultValue)
    }

    fun setIntoEncryptedStoredPref(key: String, value: Boolean) {
        build().edit().putBoolean(key, value).apply()
    }
}
