/*
 * Reads annotations of the Retrofit service method behind a request through its Invocation tag.
 * Untagged requests yield null, so they count as authenticated.
 */
@file:JvmName("SiqHeaderInterceptorKt")

package com.zoho.salesiq.data.common.remote.interceptors

import okhttp3.Request
import retrofit2.Invocation

internal fun Request.isUnAuthenticated(): Boolean {
    return getAnnotation(UnAuthenticated::class.java) != null
}

fun <Type : Annotation> Request.getAnnotation(annotationClass: Class<Type>): Type? {
    return tag(Invocation::class.java)?.method()?.getAnnotation(annotationClass)
}
