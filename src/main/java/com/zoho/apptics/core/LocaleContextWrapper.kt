/*
 * Wraps a Context so its resources use AppticsModule.locale when one is set. On API 24 (N) and
 * newer it also sets the default LocaleList and builds a new context from the changed
 * configuration; older versions change the existing resources in place.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList

internal class LocaleContextWrapper(context: Context) : ContextWrapper(context) {
    companion object{
        fun wrap(context: Context): ContextWrapper {
            val locale= AppticsModule.locale
            var mutableContext=context
            // With a null locale the original context is wrapped unchanged.
            if(locale!= null){
                // This configuration object is changed directly in both branches below.
                val configuration = mutableContext.resources.configuration
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val localeList= LocaleList(locale)
                    LocaleList.setDefault(localeList)
                    configuration.setLocales(localeList)
                    mutableContext = context.createConfigurationContext(configuration)
                } else {
                    configuration.locale=locale
                    mutableContext.resources.updateConfiguration(configuration, mutableContext.resources.displayMetrics)
                }
            }

            return LocaleContextWrapper(mutableContext)
        }
    }

}
