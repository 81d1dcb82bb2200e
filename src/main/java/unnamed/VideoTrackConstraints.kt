/*
 * Constraints for one video track; copy, equals, hashCode and toString treat trackId plus the four
 * nullable settings as the object's state.
 */
package unnamed

class VideoTrackConstraints(
    val trackId: String,
    val facingMode: FacingMode?,
    val frameRate: Int?,
    val height: Int?,
    val width: Int?,
) {

    /**
     * trackId is not a parameter, so a copy always keeps this track's id.
     */
    fun copy(
        facingMode: FacingMode? = this.facingMode,
        frameRate: Int? = this.frameRate,
        height: Int? = this.height,
        width: Int? = this.width,
    ): VideoTrackConstraints = VideoTrackConstraints(trackId, facingMode, frameRate, height, width)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is VideoTrackConstraints) {
            // facingMode is compared by reference, the other fields with equals.
            if (trackId == other.trackId && facingMode === other.facingMode && frameRate == other.frameRate &&
                height == other.height && width == other.width
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The trackId term starts at 31^4 (923521), and each later step multiplies by 31; null
        // fields add 0, and Int overflow wraps.
        var result = trackId.hashCode() * 923521
        result = (result + (facingMode?.hashCode() ?: 0)) * 31
        result = (result + (frameRate?.hashCode() ?: 0)) * 31
        result = (result + (height?.hashCode() ?: 0)) * 31
        return (result + (width?.hashCode() ?: 0)) * 31
    }

    /**
     * deviceId, groupId, aspectRatio and resizeMode appear as literal null text because the class
     * holds no such values.
     */
    override fun toString(): String =
        "VideoTrackConstraints(trackId=" + trackId + ", deviceId=null, groupId=null, aspectRatio=null, facingMode=" +
            facingMode + ", frameRate=" + frameRate + ", height=" + height + ", width=" + width + ", resizeMode=null)"
}
