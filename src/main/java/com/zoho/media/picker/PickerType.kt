package com.zoho.media.picker

/**
 * Enum class representing the types of picker that can be used.
 */
enum class PickerType {
    /**
     * Picker type for capturing images or videos using the camera.
     */
    Camera,

    /**
     * Picker type for selecting images or videos from the device's gallery.
     */
    Gallery,

    /**
     * Picker type for both capturing images or videos using the camera and selecting from the gallery.
     */
    Both
}
