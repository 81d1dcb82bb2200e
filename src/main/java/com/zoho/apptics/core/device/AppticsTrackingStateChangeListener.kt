/*
 * Called by AppticsDeviceTrackingState after a different consent value has been saved.
 */
package com.zoho.apptics.core.device

internal interface AppticsTrackingStateChangeListener {
    fun onStateChange()
}
