/*
 * Supplies one Koin SharedPreferences singleton, opened in private mode under a fixed name, so
 * every consumer shares one preferences file.
 */
@file:JvmName("SharedPreferencesModuleKt")

package com.zoho.zsiqavlibrary.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val sharedPreferencesModule = module {
    // Koin resolves the Application parameter, which androidContext registers.
    singleOf(::provideSettingsPreferences)
}

private const val PREFERENCES_KEY = "ZSIQAV_LIBRARY_PREFERENCE"
private fun provideSettingsPreferences(app: Application): SharedPreferences {
    return app.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
}
