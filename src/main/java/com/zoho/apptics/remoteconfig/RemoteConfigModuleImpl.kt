package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.apptics.core.AppticsModule
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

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
    private suspend fun LiveData<JSONObject?>.await(): JSONObject? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val obs = object : Observer<JSONObject?> {
                override fun onChanged(t: JSONObject?) {
                    continuation.resume(t)
                    this@await.removeObserver(this)
                }
            }
            this@await.observeForever(obs)
            // Passes the same observer to removeObserver that was given to observeForever, as the non-cancelled path does.
            continuation.invokeOnCancellation {
                this@await.removeObserver(obs)
            }
        }
    }

    override fun onInit() {
        // do nothing
    }
}
