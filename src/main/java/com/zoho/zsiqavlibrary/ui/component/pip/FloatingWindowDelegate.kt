/*
 * Contract for hiding and showing the application's picture-in-picture window.
 */
package com.zoho.zsiqavlibrary.ui.component.pip

internal interface FloatingWindowDelegate {
    fun hideApplicationPIP()

    fun showApplicationPIP()
}
