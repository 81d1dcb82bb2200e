package com.zoho.apptics.analytics

/**
 * Marks a Retrofit service method whose calls [AppticsApiTrackingInterceptor] tracks as the API
 * [apiId] (start, stop and response code through the API tracker).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackAPIWith(val apiId: Long)
