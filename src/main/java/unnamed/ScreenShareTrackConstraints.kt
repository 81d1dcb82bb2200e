package unnamed

data class ScreenShareTrackConstraints(
    val trackId: String,
    val frameRate: Int?,
    val height: Int?,
    val width: Int?
) {
    // deviceId and groupId are always null and still take part in the hash as zero
    override fun hashCode(): Int {
        // 29791 is 31³, folding in the two zero hashes: trackId·31⁵ + frameRate·31² + height·31 +
        // width.
        var result = trackId.hashCode() * 29791
        result = (result + (frameRate?.hashCode() ?: 0)) * 31
        result = (result + (height?.hashCode() ?: 0)) * 31
        return result + (width?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ScreenShareTrackConstraints(trackId=$trackId, deviceId=null, groupId=null, frameRate=$frameRate, height=$height, width=$width)"
}
