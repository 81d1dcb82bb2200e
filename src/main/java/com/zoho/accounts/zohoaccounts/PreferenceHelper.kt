package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences

/**
 * The library's own preferences (launch sync state and markers).
 */
internal object PreferenceHelper {
    private const val PREF_NAME = "iam_oauth_prefs"

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** The plain preferences, which the encrypted ones fall back to when they cannot be made. */
    @JvmStatic
    fun getStoredPref(context: Context): SharedPreferences = prefs(context)

    @JvmStatic
    fun getBooleanFromStoredPref(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    /** A value kept encrypted, or one an earlier version kept in the plain preferences. */
    @JvmStatic
    fun getFromEncryptedPrefAndSharedPref(context: Context, key: String): String? =
        EncryptedSharedPreferenceBuilder(context).getFromEncryptedStoredPref(key, null) ?: getFromStoredPref(context, key)

    /** Keeps the value encrypted (in the plain preferences once the encrypted ones have failed for good). */
    @JvmStatic
    fun setIntoEncryptedPrefOrSharedPref(context: Context, key: String, value: String) {
        EncryptedSharedPreferenceBuilder(context).setIntoEncryptedStoredPref(key, value)
    }

    @JvmStatic
    fun getFromStoredPref(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun setIntoStoredPref(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getIntFromStoredPref(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    @JvmStatic
    fun setIntIntoStoredPref(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLongFromStoredPref(context: Context, key: String): Long = prefs(context).getLong(key, -1L)

    @JvmStatic
    fun setLongIntoStoredPref(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun setBooleanIntoStoredPref(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun removeFromStoredPref(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }
}
