/*
 * Marks Retrofit methods whose requests get no auth headers; runtime retention allows reflective
 * lookup.
 */
package com.zoho.salesiq.data.common.remote.interceptors

@Retention(AnnotationRetention.RUNTIME)
annotation class UnAuthenticated
