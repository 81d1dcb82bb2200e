package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences

/**
 * The library's own preferences (launch sync state and markers).
 */
internal object PreferenceHelper {
    private const val PREF_NAME = "iam_oauth_prefs"

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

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
