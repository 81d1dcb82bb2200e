package com.zoho.livechat.android

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider
import unnamed.ActivityLifecycleTracker
import unnamed.CallsInitializerHolder

/**
 * MobilistenApplication class extends Application class
 */
class MobilistenApplication: Application() {
    override fun onCreate() {
        // Runs before super.onCreate(): tracker registered first, then the application handed to
        // the provider and calls initializer.
        ActivityLifecycleTracker.tryRegisterCallbacks(this)
        MobilistenInitProvider.setApplicationIfAbsent(this)
        CallsInitializerHolder.initialize(this)
        super.onCreate()
    }
}
