/*
 * Device categories, each tagged with the lowercase text kept in value.
 */
package com.zoho.apptics.core.device

enum class DeviceType(val value: String) {
    PHONE("phone"),
    TAB("tab"),
    TV("tv"),
    CHROMEBOOK("chromebook"),
    FOLDABLE("foldable")
}
