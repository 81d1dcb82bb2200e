/*
 * Builds view models around a SettingAction, preferring a SettingActionFake singleton when one can
 * be loaded and cast.
 */
package com.zoho.apptics.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SettingViewModelFactory(private val settingAction: SettingAction): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val fake = try{
            // Any failure here, whether a missing class or field or a failed cast, falls back to
            // the injected settingAction.
            with(Class.forName("com.zoho.apptics.core.SettingActionFake").getDeclaredField("INSTANCE").get(null)){
                this as SettingAction
            }
        }catch (exp: Exception){
            settingAction
        }
        // modelClass needs a public constructor taking only a SettingAction, otherwise
        // getConstructor throws.
        return modelClass.getConstructor(SettingAction::class.java).newInstance(fake)
    }
}
