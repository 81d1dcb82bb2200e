package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import androidx.lifecycle.b
import com.zoho.apptics.core.AppticsModule
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.x1b

internal object RemoteConfigModuleImpl : AppticsModule(), RemoteConfigModule {

    override fun getModuleName(): Modules = Modules.REMOTE_CONFIG
    /**
     * Typed Nothing?, so these getters can only ever return null.
     */
    override val moduleActivityLifeCycle: Nothing?
        get() = null
    override val moduleFragmentLifeCycle: Nothing?
        get() = null
    override val moduleAppLifeCycle: Nothing?
        get() = null
    override var sessionCache: Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>>? = null

    /**
     * Calls preference on each access rather than keeping the result.
     */
    override val RCPref: SharedPreferences
        get() = this.preference

    /**
     * Runs on the IO dispatcher, so callers may suspend from the main thread.
     */
    override suspend fun coldFetchConfigs(): JSONObject? = withContext(Dispatchers.IO) {
        getColdUpdatesForModule(getModuleName())
    }

    override suspend fun hotFetchConfigs(): JSONObject? = withContext(Dispatchers.IO) {
        // Suspends until the next onChanged call and may resume with null.
        RCModuleConfiguration.await()
    }

    // Waits on the main thread for the next emitted config, then stops observing.
    private suspend fun b<JSONObject>.await(): JSONObject? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val obs = object : x1b<JSONObject> {
                override fun onChanged(t: JSONObject?) {
                    continuation.resume(t)
                    this@await.j(this)
                }
            }
            this@await.f(obs)
            // Passes the same observer to j that was given to f, as the non-cancelled path does.
            continuation.invokeOnCancellation {
                this@await.j(obs)
            }
        }
    }

    override fun onInit() {
        // do nothing
    }
}
