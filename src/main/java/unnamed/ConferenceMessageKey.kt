/*
 * Serializable key for a conference message that compares its conference id, message time, module
 * and user id field by field, and keeps hashCode and toString consistent with that comparison.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ConferenceMessageKey(
	val conferenceId: String?,
	val messageTime: Long?,
	val module: String?,
	val userId: String?
) {
	override operator fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		// Any other type, and null, is never equal to a key.
		if (other !is ConferenceMessageKey) {
			return false
		}
		if (this.conferenceId != other.conferenceId) {
			return false
		}
		if (this.messageTime != other.messageTime) {
			return false
		}
		if (this.module != other.module) {
			return false
		}
		if (this.userId != other.userId) {
			return false
		}
		return true
	}
	override fun hashCode(): Int {
		// Folds the four fields in declaration order with multiplier 31 and counts a null field as
		// 0, so a key with all fields null hashes to 0.
		var result: Int = if (this.conferenceId == null) 0 else this.conferenceId.hashCode()
		result = result * 31 + if (this.messageTime == null) 0 else this.messageTime.hashCode()
		result = result * 31 + if (this.module == null) 0 else this.module.hashCode()
		result = result * 31 + if (this.userId == null) 0 else this.userId.hashCode()
		return result
	}
	override fun toString(): String {
		// Renders the key as {conferenceId=..., messageTime=..., module=..., userId=...}, and a
		// null field prints as null.
		val append: StringBuilder = StringBuilder().append("{conferenceId=").append(this.conferenceId).append(", messageTime=").append(
				this.messageTime
			).append(", module=").append(this.module).append(", userId=")
		append.append(this.userId).append('}')
		return append.toString()
	}
}
