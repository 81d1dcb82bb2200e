/*
 * Immutable value holding four strings that describe device orientation, screen, type and source.
 */
package com.zoho.apptics.feedback.ui

data class DeviceMeta(
    val orientation: String,
    val screenName: String,
    val type: String,
    val source: String
)
