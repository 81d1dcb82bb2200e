/*
 * Gson-mapped display text with a reactions flag. withText copies it with new text and keeps the
 * flag.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DisplayName(
    @field:SerializedName("text") val text: String?,

    @field:SerializedName("has_reactions") val hasReactions: Boolean,
) {
    fun withText(text: String?): DisplayName {
        return DisplayName(text, this.hasReactions)
    }

    /**
     * The hash is textHash * 31, plus 1 when reactions are on, so null text without reactions
     * hashes to 0.
     */
    override fun hashCode(): Int {
        val textHash = (text?.hashCode() ?: 0) * 31
        return textHash + if (hasReactions) 1 else 0
    }

    companion object
}
