/*
 * Serializable ICE candidate value with equality and hashing over all three nullable fields, and a
 * string form that hides the candidate text.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class IceCandidate2(val sdpMLineIndex: Int?, val candidate: String?, val sdpMid: String?) {
    public override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is IceCandidate2) return false

        val that = other
        if (sdpMLineIndex != that.sdpMLineIndex) return false
        if (candidate != that.candidate) return false
        if (sdpMid != that.sdpMid) return false

        return true
    }

    public override fun hashCode(): Int {
        // Null fields hash as 0 and are folded in with the usual 31 multiplier, so the hash
        // follows equals field for field.
        var result: Int = sdpMLineIndex?.hashCode() ?: 0
        result = 31 * result + (candidate?.hashCode() ?: 0)
        result = 31 * result + (sdpMid?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        val string = StringBuilder("{sdpMLineIndex=").append(sdpMLineIndex).append(", candidate=")
        val candidateValue = candidate
        // Only whether candidate is non-null and non-empty is written, as true or false.
        string.append(!(candidateValue == null || candidateValue.isEmpty() == true)).append(", sdpMid=")
        val sdpMidValue = sdpMid
        return string.appendIfPresent(
            !(sdpMidValue == null || sdpMidValue.isEmpty() == true),
            '}'
        )
    }
}
