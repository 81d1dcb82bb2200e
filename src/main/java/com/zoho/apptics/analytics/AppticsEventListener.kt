package com.zoho.apptics.analytics

/**
 * Told of each event added through AppticsEvents.
 */
interface AppticsEventListener {

    fun onAddEvent(event: String, group: String)
}
