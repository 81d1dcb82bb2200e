/*
 * Sets up the shared Firebase Remote Config instance the first time the object is used. It applies
 * a fetch interval, loads defaults from an XML resource, then fetches and activates remote values,
 * logging only a failed fetch.
 */
package com.zoho.salesiq.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zoho.salesiq.R
import java.util.logging.Level
import java.util.logging.Logger

object FirebaseConfigUtil {
    /**
     * The minimum fetch interval is in seconds: 43200 s is 12 hours.
     */
    private const val CACHE_TIME_PROD: Long = 43200

    @JvmStatic
    val conf: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(fetchInterval()).build()
        conf.setConfigSettingsAsync(settings)
        conf.setDefaultsAsync(R.xml.firebase_config_defaults)

        conf.fetchAndActivate()
            .addOnCompleteListener {
                if (!it.isSuccessful) {
                    Logger.getGlobal().log(Level.SEVERE, "Firebase Remote Config fetch failed");
                }
            }
    }

    private fun fetchInterval(): Long {
        return CACHE_TIME_PROD
    }


}
