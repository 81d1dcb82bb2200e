/*
 * Defines a marker annotation that keeps nested builder lambdas from implicitly using outer
 * receivers.
 */
package com.zoho.media.picker

/**
 * Kotlin then rejects implicit calls on an outer receiver whose type carries this marker.
 */
@DslMarker
annotation class PickerDsl
