/*
 * Passes this Application to SalesIQActivitiesManager, MobilistenInitProvider and
 * CallsInitializerHolder in that order, all before super.onCreate runs.
 */
package com.zoho.livechat.android

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import unnamed.CallsInitializerHolder

/**
 * MobilistenApplication class extends Application class
 */
class MobilistenApplication: Application() {
    override fun onCreate() {
        SalesIQActivitiesManager.tryRegisterCallbacks(this)
        MobilistenInitProvider.setApplicationIfAbsent(this)
        CallsInitializerHolder.initialize(this)
        super.onCreate()
    }
}
