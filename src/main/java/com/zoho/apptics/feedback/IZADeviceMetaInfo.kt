package com.zoho.apptics.feedback

import com.zoho.apptics.core.device.DeviceOrientations

/**
 * Represents the metadata for the device.
 *
 * @property orientation The orientation of the device.
 * @property networkStatus The network status of the device.
 * @property batteryLevel The battery level of the device.
 * @property edgeStatus The edge status of the device.
 * @property totalRam The total RAM memory of the device.
 * @property sessionStartTime The timestamp of when the session started.
 */
data class IZADeviceMetaInfo(
    val orientation: DeviceOrientations,
    val networkStatus: Int,
    val batteryLevel: Int,
    val edgeStatus: String,
    val totalRam: String,
    val sessionStartTime: Long
)
