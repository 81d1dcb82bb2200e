package com.zoho.zsiqavlibrary.di

import android.app.Application
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.utils.ActivityLifecycleListener
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import unnamed.CallApi

internal class ZSIQAVApplication {

    private val TAG = "ZSIQAVApplication"

    fun create(application: Application, callApi: CallApi) {
        // Any failure, including a Koin start error, is caught and only logged.
        runCatching {
            // Check if Koin is already initialized, if not, start Koin with configuration
            if (GlobalContext.getOrNull() == null) {
                startKoin {
                    androidContext(application) // Set the application context
                    loadModules() // Load the required Koin modules
                }
            } else {
                loadModules() // Load Koin modules if already initialized
            }
            AVLibrary.initAPIEvent(AVLibrary, callApi) // Initialize API event

            // writeLog returns early until this has run.
            AVLogger.init(application) // Initialize logger with application context
            application.registerActivityLifecycleCallbacks(ActivityLifecycleListener()) // Register lifecycle listener

        }.onFailure {
            // Shown only if logging was enabled before create.
            AVLogger.logDebug(TAG, " ZSIQAVApplication:create: $it")
        }
    }
}
