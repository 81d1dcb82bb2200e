/*
 * Gives one shared, lazily built request queue and sends requests that block until done. Each
 * public get or post funnels into send. send queues an IAMAsyncRequest tied to a RequestFuture,
 * waits up to the request timeout, and maps the outcome to an IAMNetworkResponse. Every exception
 * is turned into an error response, so callers only branch on isSuccess.
 */
package com.zoho.accounts.zohoaccounts.networking

import android.content.Context
import com.android.volley.ExecutorDelivery
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.android.volley.toolbox.RequestFuture
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.Log
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Blocking calls to the accounts server (callers run them off the main thread). Responses are
 * delivered on the queue's own thread, so a wait never depends on the main looper.
 */
class NetworkingUtil private constructor(context: Context) {

    /**
     * Uses no cache, the HurlStack HTTP stack and four network threads, and starts once when the
     * queue is built.
     */
    private val requestQueue: RequestQueue = RequestQueue(
        NoCache(), BasicNetwork(HurlStack() as BaseHttpStack), 4, ExecutorDelivery(Executors.newSingleThreadExecutor())
    ).also { it.start() }

    fun get(url: String, headers: Map<String, String>?): IAMNetworkResponse =
        send(Request.Method.GET, url, null, headers)

    fun post(url: String, headers: Map<String, String>?): IAMNetworkResponse =
        send(Request.Method.POST, url, null, headers)

    fun post(url: String, params: Map<String, String>?, headers: Map<String, String>?): IAMNetworkResponse =
        send(Request.Method.POST, url, params, headers)

    /**
     * GET and the two-argument post pass null params.
     */
    private fun send(method: Int, url: String, params: Map<String, String>?, headers: Map<String, String>?): IAMNetworkResponse {
        val future = RequestFuture.newFuture<IAMResponse>()
        // The success listener completes the future with the raw body, and that wakes the waiting
        // get below.
        val request = IAMAsyncRequest(method, url, params, headers, future) { future.onResponse(it) }
        // Links the future to the request, so cancelling the future cancels the queued request.
        future.setRequest(request)
        requestQueue.add(request)
        return try {
            // Blocks the calling thread for at most REQUEST_TIMEOUT_MS. A timeout throws
            // TimeoutException, which is handled by the last catch.
            val response = future.get(IAMRequest.REQUEST_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            IAMNetworkResponse(JSONObject(response.stringResponse), response.header)
        } catch (e: JSONException) {
            Log.networkLog("invalid json from $url")
            IAMNetworkResponse(IAMErrorCodes.invalid_json_response, e)
        } catch (e: ExecutionException) {
            IAMNetworkResponse(IAMErrorCodes.NETWORK_ERROR, e)
        } catch (e: Exception) {
            IAMNetworkResponse(IAMErrorCodes.NETWORK_ERROR, e)
        }
    }

    companion object {
        private var networkingUtil: NetworkingUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): NetworkingUtil? {
            // Synchronized so concurrent first calls build only one queue. With a null context and
            // no instance yet, the result is null.
            if (networkingUtil == null && context != null) {
                networkingUtil = NetworkingUtil(context.applicationContext ?: context)
            }
            return networkingUtil
        }
    }
}
