package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * What the remote config needs from its module: the configs fetched at launch (cold) or on the
 * next update (hot), the "rc_settings" preferences, and the parsed params and conditions kept for
 * the session.
 */
interface RemoteConfigModule {

    var sessionCache: Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>>?

    val RCPref: SharedPreferences

    suspend fun coldFetchConfigs(): JSONObject?

    suspend fun hotFetchConfigs(): JSONObject?
}
