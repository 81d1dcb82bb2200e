/*
 * Marker that makes callers of annotated classes or functions opt in.
 */
package com.zoho.media

import kotlin.RequiresOptIn

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalMediaApi
