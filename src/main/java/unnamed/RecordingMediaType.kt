package unnamed

/**
 * Whether a recording is sound only or has pictures (`RecordingData`, `RecordingData2`
 * and the recording player compare one value against the other, so they are one type).
 */
enum class RecordingMediaType {
    AUDIO,
    VIDEO
}
