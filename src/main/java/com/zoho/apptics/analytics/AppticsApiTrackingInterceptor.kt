package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Represents an interceptor used for tracking API requests made via OkHttp.
 */
class AppticsApiTrackingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        // Only requests tagged with a retrofit Invocation whose method carries TrackAPIWith are
        // tracked. All others go through unchanged.
        val invocation = originalRequest.tag(Invocation::class.java)
        val method = (invocation?.let {
            invocation.method()
        })

        val annotation =
            method?.getAnnotation(TrackAPIWith::class.java) ?: return chain.proceed(originalRequest)

        val apiId = ZAnalyticsGraph.apiTracker.startApi(
            annotation.apiId,
            originalRequest.method
        )

        // stopApi runs only when proceed returns. If proceed throws, the exception propagates
        // before stopApi is reached.
        val result = chain.proceed(originalRequest)
        ZAnalyticsGraph.apiTracker.stopApi(
            apiId,
            result.code
        )
        return result
    }
}
