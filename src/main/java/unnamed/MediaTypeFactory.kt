/*
 * Maps a string to MediaType4 by matching each constant's value; any unmatched string, including
 * an empty one, yields VIDEO.
 */
package unnamed

@Suppress("detekt.UnnecessaryInheritance")
class MediaTypeFactory private constructor() {
    fun actualValueOf(value: String): MediaType4 {
        return when (value) {
            MediaType4.AUDIO.value -> MediaType4.AUDIO
            MediaType4.VIDEO.value -> MediaType4.VIDEO
            else -> MediaType4.VIDEO
        }
    }
}
