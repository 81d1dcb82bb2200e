/*
 * Wraps one DeviceConfig, giving value-based equality, hashing and copy.
 */
package unnamed

public data class PreviewScreenConfiguration(val deviceConfig: DeviceConfig)
