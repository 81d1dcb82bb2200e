/*
 * Key for a chat session built from source, an optional label and mode; equals compares source and
 * label with equals but mode by reference, and hashCode combines all three with 31 multipliers.
 */
package unnamed

class ChatSessionKey(
    val source: SessionSource,
    val label: String?,
    val mode: SessionMode,
) : SessionKeyBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ChatSessionKey) {
            if (source == other.source && label == other.label && mode === other.mode) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val result = (source.hashCode() * 31 + (label?.hashCode() ?: 0)) * 31
        return mode.hashCode() + result
    }
}
