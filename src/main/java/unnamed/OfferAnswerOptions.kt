/*
 * Holds one optional iceRestart flag; equality and hashing depend only on it, while toString also
 * prints three other options as null.
 */
package unnamed

class OfferAnswerOptions(
    val iceRestart: Boolean? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OfferAnswerOptions) return false
		if (iceRestart != other.iceRestart) return false
		return true
	}

	override fun hashCode(): Int {
		var result = iceRestart?.hashCode() ?: 0
		// These three steps scale the hash by 31³, so true (1231) gives 36672721 and null gives 0.
		result = 31 * result
		result = 31 * result
		result = 31 * result
		return result
	}
	
	override fun toString(): String {
		return "OfferAnswerOptions(" +
			"iceRestart=$iceRestart" +
				", offerToReceiveAudio=null" +
				", offerToReceiveVideo=null" +
				", voiceActivityDetection=null" +
				")"
    }
}
