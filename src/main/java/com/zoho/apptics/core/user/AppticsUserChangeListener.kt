/*
 * A callback with no arguments, invoked when the user changes.
 */
package com.zoho.apptics.core.user

internal interface AppticsUserChangeListener {
    fun onUserChange()
}
