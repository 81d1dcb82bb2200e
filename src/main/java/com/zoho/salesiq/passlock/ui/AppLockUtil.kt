/*
 * Stores and reads the app-lock PIN and password, and turns screen capture protection on or off
 * for a window. Reads check the plain passlock preferences first and fall back to the encrypted
 * file "encrypted_pass_lock". Writes and clears touch only the encrypted file. Each access builds
 * the master key and opens the encrypted preferences again. Any failure gives null, so reads
 * return null and writes do nothing.
 */
package com.zoho.salesiq.passlock.ui

import android.content.Context
import android.content.SharedPreferences
import android.view.Window
import android.view.WindowManager

import com.zoho.salesiq.SalesIQApplication

import kotlin.jvm.JvmStatic

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object AppLockUtil {
    private const val PREFERENCE_MASTER_KEY_ALIAS = "_app_lock_preference_master_key_"
    /**
     * Auto-lock durations by index: 0 is immediate, then 30 s, 1 min, 5 min, 30 min and 1 h.
     */
    private val autoLockInMillis = longArrayOf(0, 30000, 60000, 300000, 1800000, 3600000)

    @JvmStatic
    fun clearEncryptedPreferences() {

        // Clears only the encrypted values. Plain "password" and "pin" entries in the passlock
        // preferences stay.
        getEncryptedPreferences()?.edit()?.clear()?.apply()

    }

    private fun createMasterKey(appContext: Context): MasterKey {
        val builder = MasterKey.Builder(
            appContext,
            "_app_lock_preference_master_key_"
        )
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        return builder.build()
    }

    @JvmStatic
    fun getAutoLockInMillis(index: Int): Long {
        // Valid indexes are 0 to 5. Any other index throws ArrayIndexOutOfBoundsException.
        return autoLockInMillis[index]
    }

    private fun getEncryptedPreferences(): SharedPreferences? {
        try {

            val appContext = SalesIQApplication.getAppContext()

            val masterKey = createMasterKey(appContext)

            return EncryptedSharedPreferences.create(
                "encrypted_pass_lock",
                masterKey.keyAlias,
                appContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

        }catch (ex:Throwable){

            // Catches Throwable from key creation or opening the file alike, so callers cannot
            // tell which step failed.
            return null

        }
    }

    @JvmStatic
    fun getPassword(): String? {
        // A plain "password" value always wins. The encrypted "encrypted_password" is read only
        // when the plain key is absent.
        return SalesIQApplication.getPasslockPreferences().getString("password", null)
            ?: return getEncryptedPreferences()?.getString("encrypted_password", null)
    }

    @JvmStatic
    fun getPin(): String? {
        // Same lookup order as getPassword, using the "pin" and "encrypted_pin" keys.
        return SalesIQApplication.getPasslockPreferences().getString("pin", null)
            ?: return getEncryptedPreferences()?.getString("encrypted_pin", null)
    }

    @JvmStatic
    fun removeScreenSecurity(window: Window?) {

        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

    }

    @JvmStatic
    fun setPassword(password: String?) {

        getEncryptedPreferences()?.edit()?.putString("encrypted_password",password)?.apply()

    }

    @JvmStatic
    fun setPin(pin: String?) {

        getEncryptedPreferences()?.edit()?.putString("encrypted_pin",pin)?.apply()

    }

    @JvmStatic
    fun setScreenSecurity(window: Window?) {

        window?.let{

            val passlockPreferences = SalesIQApplication.getPasslockPreferences()

            // Missing flag counts as disabled, so FLAG_SECURE is cleared.
            val addFlag = passlockPreferences.getBoolean("ispasslockenabled", false)

            if(addFlag){

                it.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

            } else {

                it.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

            }
        }

    }
}
