/*
 * Stores the chosen language code in the Koin-provided SharedPreferences and applies it to the
 * default Locale and to the given context's resources. setLocale saves first and then applies.
 * getLanguage reads the stored code back and falls back to the current default language. The
 * preferences are injected lazily, so Koin must be started before either public method runs.
 */
package com.zoho.zsiqavlibrary.common

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import java.util.Locale
import org.koin.java.KoinJavaComponent

object LocaleHelper {
    private const val SELECTED_LANGUAGE = "av.library.language"

    private val sharedPreferences by KoinJavaComponent.inject<SharedPreferences>(SharedPreferences::class.java)

    // To save language preference
    private fun saveLanguagePreference(language: String){
        val editor = sharedPreferences.edit()
        editor.putString(SELECTED_LANGUAGE, language)
        editor.apply()
    }

    // To update app resources with the selected language
    private fun updateResources(context: Context, language: String){
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Changes the context's live configuration in place, so resources loaded from this context
        // afterwards use the new locale.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

    }

    // To update resources locale based on context
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context{
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun getLanguage(): String{
        // Returns the saved code if there is one, otherwise the default language, for example "fr"
        // on a French device.
        return sharedPreferences.getString(SELECTED_LANGUAGE, Locale.getDefault().language) ?: "en"
    }

    // To set and apply language preference
    fun setLocale(context: Context, language: String){
        saveLanguagePreference(language)
        updateResourcesLocale(context, Locale(language))
        updateResources(context, language)
    }
}
