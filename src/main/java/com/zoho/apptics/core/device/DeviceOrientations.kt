/*
 * Maps the two screen orientations to the integer codes kept in value.
 */
package com.zoho.apptics.core.device

enum class DeviceOrientations(val value: Int) {
    PORTRAIT(0),
    LANDSCAPE(1)
}
