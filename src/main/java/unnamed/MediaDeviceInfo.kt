/*
 * Holds a media device's id and label, while kind is fixed to VideoInput, so every instance
 * reports a video input. equals, hashCode and toString cover all three properties, so two
 * instances are equal exactly when both id and label match.
 */
package unnamed

public class MediaDeviceInfo(
    public val deviceId: String,
    public val label: String,
) {
    public val kind: MediaDeviceKind
        get() = MediaDeviceKind.VideoInput

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaDeviceInfo) return false

        if (deviceId != other.deviceId) return false
        if (label != other.label) return false
        if (kind != other.kind) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaDeviceInfo(deviceId=$deviceId, label=$label, kind=$kind)"
    }
}
