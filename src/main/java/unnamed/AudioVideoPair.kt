/*
 * Serializable pair of optional audio and video SdpOffer values, with hand-written toString,
 * equality and hashing that use both fields.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AudioVideoPair(val audio: SdpOffer?, val video: SdpOffer?) {
    override fun toString(): String {
        return "{audio=" + audio + ", video=" + video + "}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioVideoPair) return false
        if (audio != other.audio) return false
        if (video != other.video) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two nulls give 0; otherwise the result is 31 * audioHash +
        // videoHash.
        var result = audio?.hashCode() ?: 0
        result = 31 * result + (video?.hashCode() ?: 0)
        return result
    }
}
